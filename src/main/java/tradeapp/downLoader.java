package tradeapp;

import java.awt.Color;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.Arrays;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * The connection to the trading server and the Market Watch table. Its thread reads the server's
 * lines: ORDER lines go into Vtrade.lang, MBP and MBO lines to the open window that shows their
 * "SYMBOL|MARKET" pair, on the Swing thread.
 */
public class downLoader extends Thread implements ListSelectionListener {
   static final Object[] markets = new Object[]{"REG", "FUT", "ODL", "SIF", "IPO", "CSF", "KMT", "LMT", "IMT"};
   // The selected Market Watch row, -1 for none.
   int crypto = -1;
   // The Market Watch: each row a market box in column 0 and a symbol field in column 1.
   JTable keyBytes = new JTable(new ad());
   upLoader _cipher;
   // Own buy and own sell orders, set apart from the blue and brown row shades.
   Color IlIIIlIIllIlllIlIIIlIIlllIIlIllIIlIIllIIIlllIIlllIIIlIIIlIIllIlllIIllIllIIIlllIlIllIIIlllIIlllIlIIllIIIllIlIIlIlllIllIIlIIllIllIlIlIIlIIIllIIllIIlIllIIllIIlIIlllIllIIIllIlllIIllIlllIlIIlIllIIlllIIIllIlllIIIllIIlIIllIlllIIll = Color.yellow;
   Color byte__2 = Color.green;
   // The main window, whose windows the server's lines are handed to.
   btnClientID owner;
   private BufferedReader in;

   public downLoader(Reader in, Writer out) {
      this.in = new BufferedReader(in);
      this._cipher = new upLoader(out);
      ad model = (ad)this.keyBytes.getModel();
      model.setColumnIdentifiers(new Object[]{"Market", "Symbol"});
      for(int row = 0; row < 10; ++row) {
         model.addRow(new Object[]{new JComboBox(markets), new JTextField()});
      }

      this.keyBytes.setDefaultRenderer(JComponent.class, new ab());
      this.keyBytes.setDefaultEditor(JComponent.class, new FrameCashWithdrawalRequest$3());
      this.keyBytes.setRowHeight(22);
      this.keyBytes.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
      this.keyBytes.getSelectionModel().addListSelectionListener(this);
   }

   public void valueChanged(ListSelectionEvent event) {
      this.crypto = this.keyBytes.getSelectedRow();
   }

   public void run() {
      try {
         String line;
         while((line = this.in.readLine()) != null) {
            final String[] fields = btnClientID.a(line, "~|$");
            if (fields.length == 7 && fields[0].equals("ORDER")) {
               Vtrade.lang.put(fields[1], new txtnewPassword(fields[1], fields[2], fields[3], fields[4], fields[5], fields[6]));
            } else if (fields.length >= 4) {
               SwingUtilities.invokeLater(new Runnable() {
                  public void run() {
                     downLoader.this.tradeapp(fields);
                  }
               });
            }
         }
      } catch (IOException e) {
      }
   }

   // "MBP|SYMBOL|MARKET|BID or ASK|levels..." and "MBO|SYMBOL|MARKET|BUY or SELL|orders...".
   private void tradeapp(String[] fields) {
      String key = fields[1] + "|" + fields[2];
      String[] entries = Arrays.copyOfRange(fields, 4, fields.length);
      boolean buySide = fields[3].equals("BID") || fields[3].equals("BUY");
      JInternalFrame window = this.owner.a((fields[0].equals("MBP") ? "Market By Price (" : "Market By Order (") + key + ")");
      if (window instanceof securityName) {
         if (buySide) {
            ((securityName)window).tradeapp(key, entries);
         } else {
            ((securityName)window).AES(key, entries);
         }
      } else if (window instanceof writeRejectReasonInMessageBoard) {
         if (buySide) {
            ((writeRejectReasonInMessageBoard)window).tradeapp(key, entries);
         } else {
            ((writeRejectReasonInMessageBoard)window).AES(key, entries);
         }
      }
   }
}
