package tradeapp;

/**
 * A market chosen in the Market By Order window: requests the pair as Enter in the symbol field
 * does.
 */
public class DialogAboutUsDisclaimer extends s {
   public DialogAboutUsDisclaimer(writeRejectReasonInMessageBoard window) {
      super(window);
   }
}
