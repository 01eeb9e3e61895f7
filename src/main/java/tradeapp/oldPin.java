package tradeapp;

import javax.swing.JTextField;

/**
 * The symbol field of the market windows. It keeps the text as typed; the windows upper-case it
 * themselves when they build the "SYMBOL|MARKET" key.
 */
public class oldPin extends JTextField {
}
