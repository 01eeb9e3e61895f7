// Stand-in trading server, not the exchange: the real one and its back office can't be had here.
// Start: java stubs/TradeServer.java PORT BOOKFILE. It serves the order book in BOOKFILE (a line an
// order: key,side,symbol,market,price,volume[,client]; an order with a client is the connected
// account's own) on localhost PORT, with the line protocol of the README. On connect it sends an
// ORDER line for each own order; on each request, the two lines for that pair, computed from the
// book. Every request it gets is printed.
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TradeServer {
   static List<String[]> book = new ArrayList<>();

   public static void main(String[] args) throws IOException {
      for (String line : Files.readAllLines(Paths.get(args[1]))) {
         if (!line.isBlank()) book.add(line.trim().split(","));
      }
      ServerSocket server = new ServerSocket(Integer.parseInt(args[0]), 50, InetAddress.getLoopbackAddress());
      System.out.println("TradeServer on port " + server.getLocalPort() + ", " + book.size() + " orders");
      while (true) {
         Socket client = server.accept();
         new Thread(() -> serve(client)).start();
      }
   }

   static void serve(Socket client) {
      try (client) {
         PrintWriter out = new PrintWriter(client.getOutputStream(), true);
         for (String[] o : book) {
            if (o.length > 6) out.println("~ORDER|" + o[0] + "|" + o[2] + "|" + o[3] + "|" + o[6] + "|" + o[5] + "|" + o[4] + "$");
         }
         BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream()));
         String line;
         while ((line = in.readLine()) != null) {
            System.out.println("request " + line);
            // ~ONESYMBOLREQMBO|SYMBOL|MARKET|MBP$ or ...|MBO$
            String[] f = line.replaceAll("[~$]", "").split("\\|");
            if (f.length != 4 || !f[0].equals("ONESYMBOLREQMBO")) continue;
            boolean mbp = f[3].equals("MBP");
            for (String side : new String[]{"BUY", "SELL"}) {
               String head = mbp ? "~MBP|" + f[1] + "|" + f[2] + "|" + (side.equals("BUY") ? "BID" : "ASK")
                                 : "~MBO|" + f[1] + "|" + f[2] + "|" + side;
               out.println(head + (mbp ? levels(f[1], f[2], side) : orders(f[1], f[2], side)) + "$");
            }
         }
      } catch (IOException e) {
         System.out.println("connection ended: " + e.getMessage());
      }
   }

   // The pair's orders on one side, best price first: highest bid, lowest ask; earlier lines first.
   static List<String[]> side(String symbol, String market, String side) {
      List<String[]> orders = new ArrayList<>();
      for (String[] o : book) {
         if (o[1].equals(side) && o[2].equals(symbol) && o[3].equals(market)) orders.add(o);
      }
      Comparator<String[]> byPrice = Comparator.comparingDouble(o -> Double.parseDouble(o[4]));
      orders.sort(side.equals("BUY") ? byPrice.reversed() : byPrice);
      return orders;
   }

   // "|price,volume[,client],key" for each of the first 10 orders.
   static String orders(String symbol, String market, String side) {
      StringBuilder s = new StringBuilder();
      for (String[] o : side(symbol, market, side).stream().limit(10).toList()) {
         s.append("|").append(o[4]).append(",").append(o[5]).append(o.length > 6 ? "," + o[6] : "").append(",").append(o[0]);
      }
      return s.toString();
   }

   // "|orders,volume,price" for each of the first 10 prices: the orders at that price counted and
   // their volumes summed.
   static String levels(String symbol, String market, String side) {
      Map<Double, long[]> levels = new LinkedHashMap<>();
      for (String[] o : side(symbol, market, side)) {
         long[] level = levels.computeIfAbsent(Double.parseDouble(o[4]), p -> new long[2]);
         level[0]++;
         level[1] += Long.parseLong(o[5]);
      }
      StringBuilder s = new StringBuilder();
      levels.entrySet().stream().limit(10).forEach(e -> s.append("|").append(e.getValue()[0]).append(",").append(e.getValue()[1]).append(",").append(e.getKey()));
      return s.toString();
   }
}
