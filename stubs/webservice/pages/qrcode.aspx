<!-- Stands in for the trader's web page qrcode.aspx (served by stubs/webservice). -->
<!DOCTYPE html>
<html><head><meta charset="utf-8"><meta name="viewport" content="width=device-width"><title>Download the app</title></head>
<body style="font-family:sans-serif"><h1>Download the app</h1>
<p>To install the app on another phone, search for it by name in your app store or ask your key account handler for the link.</p>
</body></html>
