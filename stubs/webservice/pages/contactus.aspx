<!-- Stands in for the trader's web page contactus.aspx (served by stubs/webservice). -->
<!DOCTYPE html>
<html><head><meta charset="utf-8"><meta name="viewport" content="width=device-width"><title>Contact us</title></head>
<body style="font-family:sans-serif"><h1>Contact us</h1>
<p>Mumbai: +91 22 4000 1000<br>Antwerp: +32 3 200 1000<br>Hong Kong: +852 2300 1000<br>New York: +1 212 400 1000<br>Dubai: +971 4 300 1000</p><p>E-mail: sales@gemtrader.example</p>
</body></html>
