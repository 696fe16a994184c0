// Bukkit API stand-in, written for this project.
package org.bukkit;

public final class ChatColor {

    private static final String CODES = "0123456789AaBbCcDdEeFfKkLlMmNnOoRr";

    public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
        StringBuilder text = new StringBuilder(textToTranslate);
        for (int i = 0; i + 1 < text.length(); i++) {
            if (text.charAt(i) == altColorChar && CODES.indexOf(text.charAt(i + 1)) >= 0) {
                // The code letter keeps its case, whereas Bukkit lowercases it.
                text.setCharAt(i, '\u00a7');
            }
        }
        return text.toString();
    }
}
