package tradeapp;

/**
 * One of the account's own orders, as the server's ORDER line gives it.
 */
public class txtnewPassword {
   String a;
   String String;
   String crypto;
   String java;
   String AES;
   String lang;

   public txtnewPassword(String key, String symbol, String market, String client, String volume, String price) {
      this.a = key;
      this.String = symbol;
      this.crypto = market;
      this.java = client;
      this.AES = volume;
      this.lang = price;
   }
}
