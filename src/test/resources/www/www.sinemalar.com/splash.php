<html><body>splash</body></html>
