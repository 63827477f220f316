<%@ taglib uri="http://ralbeza.com/tags" prefix="r" %>
<!DOCTYPE html>
<html>
<head><title>RalbeZa example</title><script src="ralbeza.js"></script></head>
<body>
<p>Name <input name="name"> <r:ralbeza header="name.header" text="name.text" tip="name.tip" note="name.note" caution="name.caution" example="name.example"/></p>
<p>E-mail <input name="email"> <r:ralbeza headerBundle="headers" header="email.header" text="email.text"/></p>
<p>Comment <input name="comment"> <r:ralbeza header="comment.header" text='Ask O\'Brien "x" & <y>'/></p>
<p>Phone <input name="phone"> <r:ralbeza header="phone.header" text="phone.text" tip=""/></p>
</body>
</html>
