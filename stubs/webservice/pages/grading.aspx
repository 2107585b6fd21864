<!-- Stands in for the trader's web page grading.aspx (served by stubs/webservice). -->
<!DOCTYPE html>
<html><head><meta charset="utf-8"><meta name="viewport" content="width=device-width"><title>Grading chart</title></head>
<body style="font-family:sans-serif"><h1>Grading chart</h1>
<table border="1" cellpadding="4"><tr><th>Colour</th><td>D E F</td><td>G H I J</td><td>K L M</td></tr><tr><th>Clarity</th><td>FL IF</td><td>VVS1 VVS2 VS1 VS2</td><td>SI1 SI2 I1 I2 I3</td></tr><tr><th>Cut, polish, symmetry</th><td>EX</td><td>VG</td><td>GD</td></tr></table>
</body></html>
