<!-- Stands in for the trader's web page termcondition.aspx (served by stubs/webservice). -->
<!DOCTYPE html>
<html><head><meta charset="utf-8"><meta name="viewport" content="width=device-width"><title>Terms and conditions</title></head>
<body style="font-family:sans-serif"><h1>Terms and conditions</h1>
<ol><li>Prices are in US dollars per carat and may change without notice.</li><li>An order is confirmed once the stones are reserved for you.</li><li>Payment is due within 7 days of the invoice.</li><li>Stones are shipped insured; the shipping charge is shown at checkout.</li><li>Returns are accepted within 7 days in the original condition with the original certificate.</li></ol>
</body></html>
