/*
 * Calls the text helpers directly, without a server: punctuation switched by the static
 * UltraChatPlugin.PunctuateChat flag, removal of colour codes and translation of & codes.
 */
package co.zenranor.ultrachat;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class LiberaryTest {

	Liberary liberary = new Liberary();

	@Test
	void punctuateCapitalisesAndEndsLongLines() {
		UltraChatPlugin.PunctuateChat = true;
		assertEquals("Hello there.", liberary.Punctuate("hello there"));
		assertEquals("Short one", liberary.Punctuate("short one"));
		assertEquals("Is it done?", liberary.Punctuate("is it done?"));
		// Short lines get a capital but no full stop, and a line with a link is left as typed.
		assertEquals("see http://example.org now", liberary.Punctuate("see http://example.org now"));
		assertEquals("", liberary.Punctuate(""));
		UltraChatPlugin.PunctuateChat = false;
		assertEquals("hello there", liberary.Punctuate("hello there"));
	}

	@Test
	void primitiveColourCodesAreRemovedAndOthersKept() {
		assertEquals("abc §m§n§R", liberary.RemovePrimitiveColorCodes("§1a§Ab§kc§L §o§m§n§r§R"));
	}

	@Test
	void colourCodesAreTranslatedLowerCase() {
		assertEquals("§a§a§1§l &r&m&n", liberary.ColorCode("&A&a&1&L &r&m&n"));
	}
}
