<!-- Stands in for the trader's web page aboutus.aspx (served by stubs/webservice). -->
<!DOCTYPE html>
<html><head><meta charset="utf-8"><meta name="viewport" content="width=device-width"><title>About us</title></head>
<body style="font-family:sans-serif"><h1>About us</h1>
<p>We are a manufacturer and trader of certified natural diamonds, with offices in Mumbai, Antwerp, Hong Kong, New York and Dubai.</p><p>Every stone we list is graded by an independent laboratory.</p>
</body></html>
