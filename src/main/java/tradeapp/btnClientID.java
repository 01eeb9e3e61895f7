/*
 * Builds the main window around a desktop pane: the Market menu opens a price or an order market
 * window, a fixed Market Watch frame shows the loader's symbol table, and a status label sits
 * below. The constructor makes itself the loader's owner, so the loader's thread can find open
 * windows by exact title through a(String). The static a(String, String) is the tokenizer the
 * loader splits each server line with.
 */
package tradeapp;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.StringTokenizer;

import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JScrollPane;

/**
 * The main window: a desktop with the Market menu, the Market Watch and a status line.
 */
public class btnClientID extends JFrame implements ActionListener {
   private downLoader loader;
   private JDesktopPane desktop = new JDesktopPane();
   private JLabel status = new JLabel(" ");

   public btnClientID(downLoader loader) {
      super("Vtrade");
      this.loader = loader;
      // This must be set before loader.start(), as Vtrade.main does, since the loader reaches the
      // windows through owner.
      loader.owner = this;
      JMenuBar menuBar = new JMenuBar();
      JMenu market = new JMenu("Market");
      JMenuItem byPrice = new JMenuItem("Market By Price");
      byPrice.addActionListener(this);
      market.add(byPrice);
      JMenuItem byOrder = new JMenuItem("Market By Order");
      byOrder.addActionListener(this);
      market.add(byOrder);
      menuBar.add(market);
      this.setJMenuBar(menuBar);
      // Resizable only: with no close, maximize or iconify button, the watch stays on the desktop.
      JInternalFrame watch = new JInternalFrame("Market Watch", true, false, false, false);
      watch.getContentPane().add(new JScrollPane(loader.keyBytes));
      watch.setBounds(0, 0, 300, 280);
      watch.show();
      this.desktop.add(watch);
      this.getContentPane().add(this.desktop, BorderLayout.CENTER);
      this.getContentPane().add(this.status, BorderLayout.SOUTH);
      this.setDefaultCloseOperation(EXIT_ON_CLOSE);
      this.setSize(1024, 760);
   }

   public void actionPerformed(ActionEvent event) {
      // Any other command, that is Market By Order, takes the else branch.
      if (event.getActionCommand().equals("Market By Price")) {
         this.open(new securityName(this, this.loader));
      } else {
         writeRejectReasonInMessageBoard window = new writeRejectReasonInMessageBoard(this, this.loader);
         this.open(window);
         // Unlike Market By Price, the window does not request a prefilled pair itself.
         window.tradeapp();
      }
   }

   private void open(JInternalFrame window) {
      this.desktop.add(window);
      try {
         // A vetoed selection is swallowed; the window stays on the desktop but unselected.
         window.setSelected(true);
      } catch (Exception e) {
      }
   }

   /**
    * Splits on any of the delimiter characters and yields no empty tokens:
    * "~ORDER|K9|ABC|REG|C001|50|10.1$" with "~|$" gives seven fields, ORDER first, with nothing
    * for the leading ~ or the trailing $.
    */
   static String[] a(String text, String delimiters) {
      StringTokenizer tokens = new StringTokenizer(text, delimiters);
      String[] result = new String[tokens.countTokens()];
      for(int i = 0; i < result.length; ++i) {
         result[i] = tokens.nextToken();
      }

      return result;
   }

   // The open internal frame with this title, or null.
   JInternalFrame a(String title) {
      // An exact title match; with duplicate titles, the first frame getAllFrames returns wins.
      JInternalFrame[] frames = this.desktop.getAllFrames();
      for(int i = 0; i < frames.length; ++i) {
         if (title.equals(frames[i].getTitle())) {
            return frames[i];
         }
      }

      return null;
   }

   // Shows the title of the window that lost the focus.
   void tradeapp(String title) {
      this.status.setText(title);
   }

   void java(String symbol, String market) {
      // Each call makes a new order window; nothing here looks for one already open.
      this.open(new internalFrameClosed("BUY", symbol, market));
   }

   void lang(String symbol, String market) {
      this.open(new internalFrameClosed("SELL", symbol, market));
   }
}
