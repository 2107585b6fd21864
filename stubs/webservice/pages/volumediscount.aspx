<!-- Stands in for the trader's web page volumediscount.aspx (served by stubs/webservice). -->
<!DOCTYPE html>
<html><head><meta charset="utf-8"><meta name="viewport" content="width=device-width"><title>Volume discount</title></head>
<body style="font-family:sans-serif"><h1>Volume discount</h1>
<p>The more you buy in one order, the lower the price.</p><table border="1" cellpadding="4"><tr><th>Order amount (USD)</th><th>Discount</th><th>Broker discount</th></tr><tr><td>up to 10,000</td><td>0%</td><td>0%</td></tr><tr><td>10,000 - 50,000</td><td>1%</td><td>0.5%</td></tr><tr><td>50,000 - 100,000</td><td>2%</td><td>1.5%</td></tr><tr><td>over 100,000</td><td>3%</td><td>2.5%</td></tr></table><p>Orders up to 10,000 carry a shipping charge of 50.</p>
</body></html>
