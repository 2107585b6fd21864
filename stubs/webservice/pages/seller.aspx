<!-- Stands in for the trader's web page seller.aspx (served by stubs/webservice). -->
<!DOCTYPE html>
<html><head><meta charset="utf-8"><meta name="viewport" content="width=device-width"><title>Your key account handler</title></head>
<body style="font-family:sans-serif"><h1>Your key account handler</h1>
<p><b>{SELLER}</b></p><p>E-mail: {SELLEREMAIL}<br>Phone: {PHONE}<br>WhatsApp: {WHATSAPP}<br>Skype: {SKYPE}<br>WeChat: {WECHAT}<br>QQ: {QQ}</p>
</body></html>
