package tradeapp;

/**
 * A market chosen in the Market By Price window: requests the pair as Enter in the symbol field
 * does.
 */
public class phone extends fax {
   public phone(securityName window) {
      super(window);
   }
}
