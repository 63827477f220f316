/**
 * Shows the non-empty parts of a help marker's help in a box beside it; a
 * click on the box closes it.
 */
function openHelp(marker, header, title, text, tip, note, caution, example)
{
	var box = document.createElement('span');
	var parts = [['', header], ['', title], ['', text], ['Tip: ', tip], ['Note: ', note], ['Caution: ', caution], ['Example: ', example]];
	for (var i = 0; i < parts.length; i++)
	{
		if (parts[i][1])
		{
			var line = document.createElement('div');
			line.textContent = parts[i][0] + parts[i][1];
			box.appendChild(line);
		}
	}
	box.style.cssText = 'position:absolute;z-index:1000;background:#ffe;border:1px solid #888;padding:4px';
	box.onclick = function()
	{
		box.parentNode.removeChild(box);
	};
	marker.parentNode.insertBefore(box, marker.nextSibling);
}
