/*
 * Checks that the tag writes a span whose onclick hands a header and five texts to openHelp, each
 * text looked up in its own Struts bundle; each test sets keys, renders into a mock page and
 * compares the response.
 */
package com.ralbeza;

import static org.junit.Assert.assertEquals;

import javax.servlet.jsp.PageContext;

import org.apache.struts.Globals;
import org.apache.struts.config.impl.ModuleConfigImpl;
import org.apache.struts.util.MessageResources;
import org.junit.Before;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockPageContext;

public class RalbeZaTagTest
{
	/**
	 * The tag writes output only when every one of these names is registered, as the last test
	 * shows.
	 */
	private static final String[] BUNDLES = {"headers", "descriptionResources", "descriptionTipResources", "descriptionNoteResources", "descriptionCautionResources", "descriptionExampleResources"};
	private MockPageContext pageContext;
	private RalbeZaTag tag = new RalbeZaTag();

	/**
	 * Registers the bundles as ActionServlet does, all but the default one.
	 */
	@Before
	public void setUp()
	{
		pageContext = new MockPageContext();
		// With the empty module prefix, bundles are found under their bare names as stored below.
		pageContext.setAttribute(Globals.MODULE_KEY, new ModuleConfigImpl(""), PageContext.APPLICATION_SCOPE);
		MessageResources resources = MessageResources.getMessageResources("ralbeza");
		for (String bundle : BUNDLES)
		{
			pageContext.setAttribute(bundle, resources, PageContext.APPLICATION_SCOPE);
		}
		tag.setJspContext(pageContext);
		tag.setHeaderBundle("headers");
		tag.setHeader("h");
	}

	private String render() throws Exception
	{
		tag.doTag();
		// Flushing moves the writer's output into the response before its body is read.
		pageContext.getOut().flush();
		return ((MockHttpServletResponse) pageContext.getResponse()).getContentAsString().trim();
	}

	@Test
	public void resolvesEveryPartThroughItsBundle() throws Exception
	{
		tag.setText("t");
		tag.setTip("tip");
		tag.setNote("n");
		tag.setCaution("c");
		tag.setExample("e");
		assertEquals("<span class='ralbeza' onclick=\"openHelp(this,'Header','','Text','Tip','Note','Caution','Example');\">?</span>", render());
	}

	@Test
	public void showsMissingKeysAsWrittenEscapedAndEmptyAsBlank() throws Exception
	{
		tag.setText("O'Brien \"x\" & <y> \\\n");
		tag.setTip("");
		// The missing key comes out as written, with the quote, ampersand and less-than turned
		// into entities, the apostrophe and backslash escaped, and the newline written as \n.
		assertEquals("<span class='ralbeza' onclick=\"openHelp(this,'Header','','O\\'Brien &quot;x&quot; &amp; &lt;y> \\\\\\n','','','','');\">?</span>", render());
	}

	@Test
	public void writesNothingWhenABundleIsNotRegistered() throws Exception
	{
		tag.setText("t");
		tag.setTip("tip");
		tag.setNote("n");
		tag.setCaution("c");
		tag.setExample("e");
		for (String bundle : BUNDLES)
		{
			// Each pass rebuilds the page, so exactly one bundle is missing, while the keys set
			// above stay on the tag.
			setUp();
			pageContext.removeAttribute(bundle, PageContext.APPLICATION_SCOPE);
			assertEquals(bundle, "", render());
		}
	}
}
