<!-- Stands in for the trader's web page news.aspx (served by stubs/webservice). -->
<!DOCTYPE html>
<html><head><meta charset="utf-8"><meta name="viewport" content="width=device-width"><title>News</title></head>
<body style="font-family:sans-serif"><h1>News</h1>
<h2>Trade show in Hong Kong</h2><p>Meet our team at the September jewellery show, booth 5B-12.</p><h2>New arrivals</h2><p>Fresh certified stones are added every week. Search with New Arrival to see them first.</p>
</body></html>
