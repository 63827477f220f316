// Clicks each marker of the running example page in headless Chromium and checks the help it shows.
const assert = require('assert');
const { chromium } = require('playwright-core');
const expected = [
	['Name', 'Your full name.', 'Tip: As on your passport.', 'Note: Shown on your profile.', 'Caution: It cannot be changed later.', 'Example: Ada Lovelace'],
	['E-mail', 'Where we write to you.'],
	['Comment', 'Ask O\'Brien "x" & <y>'],
	['Phone', 'A number we can call.']
];
(async () =>
{
	const browser = await chromium.launch({ executablePath: '/usr/bin/chromium', args: ['--no-sandbox', '--disable-gpu', '--disable-background-networking'] });
	const page = await browser.newPage();
	const errors = [];
	page.on('pageerror', e => errors.push(e.message));
	await page.goto('http://localhost:8080/');
	const markers = await page.$$('span.ralbeza');
	assert.strictEqual(markers.length, expected.length);
	for (let i = 0; i < markers.length; i++)
	{
		await markers[i].click();
		const box = (await markers[i].evaluateHandle(m => m.nextSibling)).asElement();
		assert.deepStrictEqual(await box.evaluate(b => Array.from(b.children, c => c.textContent)), expected[i]);
		await box.click();
		assert.strictEqual(await box.evaluate(b => b.isConnected), false);
	}
	assert.deepStrictEqual(errors, []);
	await browser.close();
	console.log('1 passed, 0 failed');
})().catch(e =>
{
	console.error(e);
	process.exit(1);
});
