/*
 * Drives the program end to end. start builds the loader on a StringReader of prepared server
 * lines and a StringWriter that keeps every sent command, then builds the main window on that
 * loader. Tests open windows through the real Market menu, type symbols and post Enter, run the
 * loader with serve, and check cells, totals, colours and titles. Window fields are read by name
 * through reflection, so renaming them in the window classes breaks these tests. close disposes
 * every frame and empties the static order table between tests.
 */
package tradeapp;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

/**
 * The jobs of the two market windows, run through the main window and the server connection as
 * Vtrade.main joins them; the server's lines are prepared and what the program sends is kept.
 */
public class TradeappTest {
   /**
    * Every line the upLoader writes lands here; tests compare its whole text.
    */
   private StringWriter sent = new StringWriter();
   private downLoader loader;
   private btnClientID frame;

   @After
   public void close() {
      for (Frame f : Frame.getFrames()) f.dispose();
      // Vtrade.lang is static; left filled, it would let orders from one test mark rows as own in
      // the next.
      Vtrade.lang.clear();
   }

   // Vtrade.main connects, shows the main window and takes in the account's own orders.
   @Test
   public void startConnectsAndReceivesOwnOrders() throws Exception {
      // Port 0 takes any free port; a backlog of 1 on loopback serves this one local connection.
      try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
         new Thread(() -> {
            try {
               Socket client = server.accept();
               // The leading ~ and trailing $ vanish in tokenizing, leaving the seven fields an
               // ORDER line needs.
               client.getOutputStream().write("~ORDER|K9|ABC|REG|C001|50|10.1$\n".getBytes());
            } catch (IOException e) {
            }
         }).start();
         Vtrade.main(new String[]{"localhost", String.valueOf(server.getLocalPort())});
         // The loader thread stores the order on its own time; this polls up to 100 times at 50
         // ms, five seconds in all.
         for (int i = 0; i < 100 && Vtrade.lang.get("K9") == null; ++i) Thread.sleep(50);
         assertEquals("C001", Vtrade.lang.get("K9").java);
         JFrame main = null;
         for (Frame f : Frame.getFrames()) if (f.isShowing()) main = (JFrame)f;
         assertEquals("Vtrade", main.getTitle());
         assertEquals("Market", main.getJMenuBar().getMenu(0).getText());
      }
   }

   // Market By Price fills its levels; the same pair again sends nothing and a new pair clears
   // the rows.
   @Test
   public void marketByPriceShowsTheServersLevels() throws Exception {
      // The StringReader holds these lines until serve starts the loader.
      start("~MBP|ABC|REG|BID|2,300,10.5|1,300,10.4$\n~MBP|ABC|REG|ASK|1,120,10.6|2,120,10.7$\n");
      securityName w = (securityName)open(0);
      enter(w, "abc ");
      // No second request is sent for this, so "abc " and "ABC" give the same pair.
      enter(w, "ABC");
      assertEquals("Market By Price (ABC|REG)", w.getTitle());
      assertEquals("~ONESYMBOLREQMBO|ABC|REG|MBP$\n", this.sent.toString());
      serve();
      // Bid cells follow the entry's field order: "1,300,10.4" shows 300, then 10.400, the price
      // with three decimals.
      assertEquals("2", cell(w, "bidTable", 0, 0));
      assertEquals("300", cell(w, "bidTable", 1, 1));
      assertEquals("10.400", cell(w, "bidTable", 1, 2));
      // Ask cells run in reverse field order: "2,120,10.7" shows 10.700 first and 2 last.
      assertEquals("10.700", cell(w, "askTable", 1, 0));
      assertEquals("2", cell(w, "askTable", 1, 2));
      assertEquals("", cell(w, "bidTable", 2, 0));
      // Bid total 300 + 300 = 600 and ask total 120 + 120 = 240. With equal volumes the averages
      // are (10.5 + 10.4) / 2 = 10.450 and (10.6 + 10.7) / 2 = 10.650.
      assertEquals("600", text(w, "bidTotalField"));
      assertEquals("10.450", text(w, "bidAvgField"));
      assertEquals("240", text(w, "askTotalField"));
      assertEquals("10.650", text(w, "askAvgField"));
      // A symbol ending in -1 on REG moves the market to FUT, so the new pair is XYZ-1|FUT and the
      // old levels are cleared.
      enter(w, "xyz-1");
      assertEquals("", cell(w, "bidTable", 0, 0));
      assertEquals("", text(w, "bidTotalField"));
      assertTrue(this.sent.toString().endsWith("~ONESYMBOLREQMBO|XYZ-1|FUT|MBP$\n"));
   }

   /**
    * K1, K2 and K3 are own orders; K4 and K5 are not. Buy entries carry four fields with a client
    * (K1) or three without one (K3, K5).
    */
   private static final String ORDERS = "~ORDER|K1|ABC|REG|C001|100|10.5$\n~ORDER|K2|ABC|REG|C001|80|10.7$\n~ORDER|K3|ABC|REG|C002|300|10.4$\n"
      + "~MBO|ABC|REG|BUY|10.5,100,C001,K1|10.4,300,K3|10.2,150,K5$\n~MBO|ABC|REG|SELL|10.6,120,K4|10.7,80,C001,K2$\n";

   // Own orders, as four- or three-field entries, take the loader's own-order colours.
   @Test
   public void marketByOrderColoursOwnOrders() throws Exception {
      start(ORDERS);
      writeRejectReasonInMessageBoard w = (writeRejectReasonInMessageBoard)open(1);
      enter(w, "abc");
      assertEquals("~ONESYMBOLREQMBO|ABC|REG|MBO$\n", this.sent.toString());
      serve();
      assertEquals("Market By Order (ABC|REG)", w.getTitle());
      assertEquals("C001", cell(w, "buyTable", 0, 0));
      assertEquals("dc", cell(w, "buyTable", 1, 0));
      assertEquals("10.200", cell(w, "buyTable", 2, 2));
      // 100 + 300 + 150 = 550: every buy entry counts, own or not.
      assertEquals("550", text(w, "buyVolumeField"));
      // K3 is listed for client C002, yet it still takes the own-buy colour, since presence in
      // Vtrade.lang is what counts.
      assertEquals(this.loader.IlIIIlIIllIlllIlIIIlIIlllIIlIllIIlIIllIIIlllIIlllIIIlIIIlIIllIlllIIllIllIIIlllIlIllIIIlllIIlllIlIIllIIIllIlIIlIlllIllIIlIIllIllIlIlIIlIIIllIIllIIlIllIIllIIlIIlllIllIIIllIlllIIllIlllIlIIlIllIIlllIIIllIlllIIIllIIlIIllIlllIIll, background(w, "buyTable", 0));
      assertEquals(this.loader.IlIIIlIIllIlllIlIIIlIIlllIIlIllIIlIIllIIIlllIIlllIIIlIIIlIIllIlllIIllIllIIIlllIlIllIIIlllIIlllIlIIllIIIllIlIIlIlllIllIIlIIllIllIlIlIIlIIIllIIllIIlIllIIllIIlIIlllIllIIIllIlllIIllIlllIlIIlIllIIlllIIIllIlllIIIllIIlIIllIlllIIll, background(w, "buyTable", 1));
      // K5 is absent from Vtrade.lang and keeps the row shade, as K4 does on the sell side.
      assertEquals(new Color(80, 144, 255), background(w, "buyTable", 2));
      assertEquals(new Color(210, 190, 205), background(w, "sellTable", 0));
      assertEquals(this.loader.byte__2, background(w, "sellTable", 1));
      // Sell rows mirror the buy layout, so K2's client sits in column 2.
      assertEquals("C001", cell(w, "sellTable", 1, 2));
   }

   // A left double-click opens the order window for CHANGE, a right one reuses it for
   // CANCEL, on both sides and for both entry forms; a row that is not an own order opens none.
   @Test
   public void doubleClickOnOwnOrderOpensTheOrderWindow() throws Exception {
      start(ORDERS);
      writeRejectReasonInMessageBoard w = (writeRejectReasonInMessageBoard)open(1);
      enter(w, "abc");
      serve();
      // K5 is not an own order, so no window opens.
      doubleClick(w, "buyTable", 2, MouseEvent.BUTTON1);
      assertNull(this.frame.a("Buy Order"));
      doubleClick(w, "buyTable", 0, MouseEvent.BUTTON1);
      internalFrameClosed order = (internalFrameClosed)this.frame.a("Change former order (not recommended)");
      assertEquals("BUY", order.lang.getSelectedItem());
      assertEquals("abc", order.ALGORITHM.getText());
      assertEquals("REG", order.String_2.getSelectedItem());
      assertEquals("C001", order.javax_2.getText());
      assertEquals("K1", order.IIllIIlIllIIlIlllIIllIIIllIIIllIlIIlIIIllIIlllIIllIllIlIIlllIIlllIlIlIIlllIIlllIIIllIIllIIlIIIllIIIlllIIIllIllIIIlllIIllIllIlllIIIllIIIllIIlIlIIllIIlIIIlllIIllIIllIllIlllIIIlIIlIIIlIIllIlIIllIlllIlIIIllIIIlIIIllIIIlIlIllIIllIlIll.getText());
      // A double-click with button 3 reuses the open order window, switching it to SELL and
      // CANCEL.
      doubleClick(w, "sellTable", 1, MouseEvent.BUTTON3);
      assertSame(order, this.frame.a("Cancel order"));
      assertEquals("SELL", order.lang.getSelectedItem());
      assertEquals("K2", order.IIllIIlIllIIlIlllIIllIIIllIIIllIlIIlIIIllIIlllIIllIllIlIIlllIIlllIlIlIIlllIIlllIIIllIIllIIlIIIllIIIlllIIIllIllIIIlllIIllIllIlllIIIllIIIllIIlIlIIllIIlIIIlllIIllIIllIllIlllIIIlIIlIIIlIIllIlIIllIlllIlIIIllIIIlIIIllIIIlIlIllIIllIlIll.getText());
      // A three-field own entry (K3) also opens CHANGE, with the key taken from the entry.
      doubleClick(w, "buyTable", 1, MouseEvent.BUTTON1);
      assertSame(order, this.frame.a("Change former order (not recommended)"));
      assertEquals("K3", order.IIllIIlIllIIlIlllIIllIIIllIIIllIlIIlIIIllIIlllIIllIllIlIIlllIIlllIlIlIIlllIIlllIIIllIIllIIlIIIllIIIlllIIIllIllIIIlllIIllIllIlllIIIllIIIllIIlIlIIllIIlIIIlllIIllIIllIllIlllIIIlIIlIIIlIIllIlIIllIlllIlIIIllIIIlIIIllIIIlIlIllIIllIlIll.getText());
      // The order window takes the market shown; rows blanked by a new pair, a shorter list or a
      // single-field entry open no order.
      w.typeCombo.setSelectedItem("ODL");
      // Choosing ODL requests a new pair, which blanks the rows; only the sell side is refilled
      // here, so the buy rows stay blank.
      w.AES("ABC|ODL", new String[]{"10.6,120,K4", "10.7,80,C001,K2"});
      // Row 1 is K2 again, and the order window now takes ODL, the market on screen.
      doubleClick(w, "sellTable", 1, MouseEvent.BUTTON1);
      assertEquals("ODL", order.String_2.getSelectedItem());
      doubleClick(w, "buyTable", 0, MouseEvent.BUTTON3);
      // A single entry leaves sell row 1 blank for the next click.
      w.AES("ABC|ODL", new String[]{"10.7,80,C001,K2"});
      doubleClick(w, "sellTable", 1, MouseEvent.BUTTON3);
      w.tradeapp("ABC|ODL", new String[]{"10.5,100,C001,K1", "10.4,300,K3"});
      // Shortening the buy list the same way leaves buy row 1 blank.
      w.tradeapp("ABC|ODL", new String[]{"10.5,100,C001,K1"});
      doubleClick(w, "buyTable", 1, MouseEvent.BUTTON3);
      // A single-field entry blanks the row too, as the empty cell at 0,0 shows.
      w.tradeapp("ABC|ODL", new String[]{"0"});
      w.AES("ABC|ODL", new String[]{"0"});
      assertEquals("", cell(w, "sellTable", 0, 0));
      doubleClick(w, "buyTable", 0, MouseEvent.BUTTON3);
      doubleClick(w, "sellTable", 0, MouseEvent.BUTTON3);
      // Every right double-click since the last left one hit a blank row; had any opened an order,
      // the window would now be titled Cancel order.
      assertNull(this.frame.a("Cancel order"));
   }

   // The selected Market Watch row prefills the next window of each kind, which requests it.
   @Test
   public void marketWatchRowPrefillsTheNextWindow() throws Exception {
      start("");
      ((JTextField)this.loader.keyBytes.getValueAt(2, 1)).setText("xyz-1");
      ((JComboBox)this.loader.keyBytes.getValueAt(2, 0)).setSelectedItem("SIF");
      // The selection listener copies this row index into the loader before the windows open.
      this.loader.keyBytes.setRowSelectionInterval(2, 2);
      open(0);
      // The title shows the symbol upper-cased; SIF is kept, since a -1 symbol on SIF stays SIF.
      assertNotNull(this.frame.a("Market By Price (XYZ-1|SIF)"));
      open(1);
      assertNotNull(this.frame.a("Market By Order (XYZ-1|SIF)"));
      // One line per window: each sends exactly one request on opening with a prefilled pair.
      assertEquals("~ONESYMBOLREQMBO|XYZ-1|SIF|MBP$\n~ONESYMBOLREQMBO|XYZ-1|SIF|MBO$\n", this.sent.toString());
   }

   // A window losing the focus shows its title in the status line; Escape closes either
   // window and sends its request once more.
   @Test
   public void escapeClosesAndSendsTheRequestAgain() throws Exception {
      start("");
      JInternalFrame byPrice = open(0);
      enter(byPrice, "abc");
      // Opening the second window takes the focus from the first, whose title then shows in the
      // status line.
      JInternalFrame byOrder = open(1);
      assertEquals("Market By Price (ABC|REG)", ((JLabel)field(this.frame, "status")).getText());
      enter(byOrder, "abc");
      // Both windows register their Escape action under this same key.
      byPrice.getActionMap().get("closeMarketByOrder").actionPerformed(null);
      byOrder.getActionMap().get("closeMarketByOrder").actionPerformed(null);
      assertNull(this.frame.a("Market By Price (ABC|REG)"));
      assertNull(this.frame.a("Market By Order (ABC|REG)"));
      // Two requests come from Enter, then the same two again from the closes.
      assertEquals("~ONESYMBOLREQMBO|ABC|REG|MBP$\n~ONESYMBOLREQMBO|ABC|REG|MBO$\n~ONESYMBOLREQMBO|ABC|REG|MBP$\n~ONESYMBOLREQMBO|ABC|REG|MBO$\n", this.sent.toString());
   }

   // Both windows pick the market from the symbol, typed or on choosing a market; an empty
   // symbol does nothing.
   @Test
   public void marketIsPickedFromTheSymbol() throws Exception {
      start("");
      securityName byPrice = (securityName)open(0);
      writeRejectReasonInMessageBoard byOrder = (writeRejectReasonInMessageBoard)open(1);
      for (Object[] box : new Object[][]{{byPrice, byPrice.typeBox}, {byOrder, byOrder.typeCombo}}) {
         JInternalFrame w = (JInternalFrame)box[0];
         JComboBox market = (JComboBox)box[1];
         // Each case gives the symbol, the market chosen and the market expected: -pro goes to IPO
         // and -c1 to CSF; -1 keeps SIF but turns REG into FUT; a plain symbol turns FUT into REG
         // but keeps ODL.
         String[][] cases = {{"x-pro", "REG", "IPO"}, {"x-c1", "REG", "CSF"}, {"x-1", "SIF", "SIF"}, {"x-1", "REG", "FUT"}, {"abc", "FUT", "REG"}, {"abc", "ODL", "ODL"}};
         for (String[] c : cases) {
            ((JTextField)field(w, "symbolField")).setText(c[0]);
            market.setSelectedItem(c[1]);
            assertEquals(c[0] + " on " + c[1], c[2], market.getSelectedItem());
         }
         String title = w.getTitle();
         int length = this.sent.toString().length();
         enter(w, "");
         assertEquals(title, w.getTitle());
         assertEquals(length, this.sent.toString().length());
      }
   }

   // The main window and connection as Vtrade.main joins them; the server's lines wait for
   // serve().
   private void start(String serverLines) {
      // A StringReader ends after the prepared lines, so the loader's run loop finishes and serve
      // can join it.
      this.loader = new downLoader(new StringReader(serverLines), this.sent);
      this.frame = new btnClientID(this.loader);
      this.frame.setVisible(true);
   }

   // A window from the Market menu: 0 Market By Price, 1 Market By Order.
   private JInternalFrame open(int item) {
      this.frame.getJMenuBar().getMenu(0).getItem(item).doClick();
      // An exact-title lookup, which returns null once a prefilled pair has retitled the window.
      return this.frame.a(item == 0 ? "Market By Price" : "Market By Order");
   }

   private void serve() throws Exception {
      // A Thread starts only once, so serve can run at most once per test.
      this.loader.start();
      this.loader.join();
      // The loader queued its window updates with invokeLater; this empty task runs after them, so
      // the tables are filled on return.
      SwingUtilities.invokeAndWait(() -> {});
   }

   private static void enter(JInternalFrame w, String symbol) throws Exception {
      JTextField field = (JTextField)field(w, "symbolField");
      field.setText(symbol);
      // Fires the field's action listeners as Enter does.
      field.postActionEvent();
   }

   private static void doubleClick(JInternalFrame w, String table, int row, int button) throws Exception {
      JTable t = (JTable)field(w, table);
      // Clicks 5 pixels inside column 1 of the row, with a click count of 2 and the given button.
      Rectangle r = t.getCellRect(row, 1, true);
      SwingUtilities.invokeAndWait(() -> t.dispatchEvent(new MouseEvent(t, MouseEvent.MOUSE_CLICKED, 0L, 0, r.x + 5, r.y + 5, 2, false, button)));
   }

   private static String cell(JInternalFrame w, String table, int row, int column) throws Exception {
      return ((JLabel)((JTable)field(w, table)).getValueAt(row, column)).getText();
   }

   private static Color background(JInternalFrame w, String table, int row) throws Exception {
      return ((JLabel)((JTable)field(w, table)).getValueAt(row, 1)).getBackground();
   }

   private static String text(JInternalFrame w, String name) throws Exception {
      return ((JTextField)field(w, name)).getText();
   }

   private static Object field(Object o, String name) throws Exception {
      // Finds only fields declared on the object's own class, not inherited ones; setAccessible
      // opens private fields.
      Field f = o.getClass().getDeclaredField(name);
      f.setAccessible(true);
      return f.get(o);
   }
}
