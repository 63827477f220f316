package com.ralbeza;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.SimpleTagSupport;

import org.apache.struts.Globals;
import org.apache.struts.taglib.TagUtils;
import org.apache.struts.util.MessageResources;

/**
 * Renders a help marker that calls the client-side openHelp function with the
 * resolved header, text, tip, note, caution and example messages.
 */
public class RalbeZaTag extends SimpleTagSupport
{
	private String header;
	private String text;
	private String tip;
	private String note;
	private String caution;
	private String example;
	private String headerBundle;
	protected static MessageResources messages = MessageResources.getMessageResources("org.apache.struts.taglib.bean.LocalStrings");
	protected String localeKey = Globals.LOCALE_KEY;
	protected String arg0 = null;
	protected String arg1 = null;
	protected String arg2 = null;
	protected String arg3 = null;
	protected String arg4 = null;	
	/**
	 * Render the help span for this tag
	 */
	public void doTag() throws JspException, IOException
	{
		StringBuffer helpTag = new StringBuffer();
		PageContext pageContext = (PageContext)this.getJspContext();		
		try
		{
			helpTag.append("<span ");			
			helpTag.append("class='ralbeza' ");
			// These locals shadow the tag attributes, so the attribute values are always read
			// through the getters below.
			String header = null;
			String title = null;
			String text = null;
			String tip = null;
			String note = null;
			String caution = null;
			String example = null;
			// The same five replacement arguments are passed to every message lookup.
			Object args [] = {arg0, arg1, arg2, arg3, arg4 };
			// The locals start as null, so this check only guards against an empty or missing
			// attribute.
			if (header == null && getHeader() != null && !getHeader().isEmpty())
			{
				header = TagUtils.getInstance().message(pageContext, this.getHeaderBundle(), localeKey, getHeader(), args);
			}
			// The raw attribute value is used as the displayed text only when the resource lookup
			// returned null. The same two-step fallback applies to text, tip, note, caution and
			// example.
			if (header == null && getHeader() != null && !getHeader().isEmpty())
			{
				header = getHeader();
			}	
			if (text == null && getText() != null && !getText().isEmpty())
			{
				text = TagUtils.getInstance().message(pageContext, "descriptionResources", localeKey, getText(), args);
			}
			if (text == null && getText() != null && !getText().isEmpty())
			{
				text = getText();
			}
			if (tip == null && getTip() != null && !getTip().isEmpty())
			{
				tip = TagUtils.getInstance().message(pageContext, "descriptionTipResources", localeKey, getTip(), args);
			}
			if (tip == null && getTip() != null && !getTip().isEmpty())
			{
				tip = getTip();
			}
			if (note == null && getNote() != null && !getNote().isEmpty())
			{
				note = TagUtils.getInstance().message(pageContext, "descriptionNoteResources", localeKey, getNote(), args);
			}
			if (note == null && getNote() != null && !getNote().isEmpty())
			{
				note = getNote();
			}
			if (caution == null && getCaution() != null && !getCaution().isEmpty())
			{
				caution = TagUtils.getInstance().message(pageContext, "descriptionCautionResources", localeKey, getCaution(), args);
			}
			if (caution == null && getCaution() != null && !getCaution().isEmpty())
			{
				caution = getCaution();
			}
			if (example == null && getExample() != null && !getExample().isEmpty())
			{
				example = TagUtils.getInstance().message(pageContext, "descriptionExampleResources", localeKey, getExample(), args);
			}
			if (example == null && getExample() != null && !getExample().isEmpty())
			{
				example = getExample();
			}						
			StringBuffer jsFunction = new StringBuffer("openHelp(this,'");
			// The title local is never assigned, so its argument is always an empty string. It
			// still keeps the later arguments in the positions openHelp expects.
			jsFunction.append(escapeForAttribute((header != null) ? header : "")).append("','")
					  .append(escapeForAttribute((title != null) ? title : "")).append("','")
					  .append(escapeForAttribute((text != null) ? text : "")).append("','")
					  .append(escapeForAttribute((tip != null) ? tip : "")).append("','")
					  .append(escapeForAttribute((note != null) ? note : "")).append("','")
					  .append(escapeForAttribute((caution != null) ? caution : "")).append("','")
					  .append(escapeForAttribute((example != null) ? example : "")).append("');");
			// escapeForAttribute turns every double quote into &quot;, so the message text cannot
			// close this onclick attribute early.
			helpTag.append("onclick=\"");
			helpTag.append(jsFunction.toString());
			helpTag.append("\">?</span>");
			JspWriter out = pageContext.getOut();
			out.println(helpTag.toString());			
		}		
		catch(Exception e)
		{
			// Failures are printed and swallowed. If one occurs before println, the tag writes
			// nothing to the page.
			e.printStackTrace();
		}
	}

	/**
	 * Escapes a value for a single-quoted JavaScript string inside a
	 * double-quoted HTML attribute.
	 */
	private static String escapeForAttribute(String value)
	{
		if (value == null)
		{
			return "";
		}
		StringBuilder escaped = new StringBuilder(value.length());
		for (char c : value.toCharArray())
		{
			// Each character is escaped on its own, so no replacement is escaped a second time.
			// The browser decodes the HTML entities before the script runs, while backslash
			// escapes survive that decoding. For example, O'Brien & "x" becomes O\'Brien &amp;
			// &quot;x&quot;.
			switch (c)
			{
				case '\\': escaped.append("\\\\"); break;
				case '\'': escaped.append("\\'"); break;
				case '\n': escaped.append("\\n"); break;
				case '\r': escaped.append("\\r"); break;
				case '"': escaped.append("&quot;"); break;
				case '&': escaped.append("&amp;"); break;
				case '<': escaped.append("&lt;"); break;
				default: escaped.append(c);
			}
		}
		return escaped.toString();
	}
	
	/**
	 * @return the header
	 */
	public String getHeader() {
		return header;
	}

	/**
	 * @param header the header to set
	 */
	public void setHeader(String header) {
		this.header = header;
	}

	/**
	 * @return the text
	 */
	public String getText() {
		return text;
	}

	/**
	 * @param text the text to set
	 */
	public void setText(String text) {
		this.text = text;
	}

	/**
	 * @return the tip
	 */
	public String getTip() {
		return tip;
	}

	/**
	 * @param tip the tip to set
	 */
	public void setTip(String tip) {
		this.tip = tip;
	}

	/**
	 * @return the note
	 */
	public String getNote() {
		return note;
	}

	/**
	 * @param note the note to set
	 */
	public void setNote(String note) {
		this.note = note;
	}

	/**
	 * @return the caution
	 */
	public String getCaution() {
		return caution;
	}

	/**
	 * @param caution the caution to set
	 */
	public void setCaution(String caution) {
		this.caution = caution;
	}

	/**
	 * @return the example
	 */
	public String getExample() {
		return example;
	}

	/**
	 * @param example the example to set
	 */
	public void setExample(String example) {
		this.example = example;
	}

	/**
	 * @return the headerBundle
	 */
	public String getHeaderBundle() {
		return headerBundle;
	}

	/**
	 * @param headerBundle the headerBundle to set
	 */
	public void setHeaderBundle(String headerBundle) {
		this.headerBundle = headerBundle;
	}
}
