package tradeapp;

import java.awt.Component;

import javax.swing.AbstractCellEditor;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

/**
 * Edits a cell with the component the cell holds, so a combo box or text field in a cell takes
 * input in place; the edited component goes back into the cell.
 */
public class FrameCashWithdrawalRequest$3 extends AbstractCellEditor implements TableCellEditor {
   private Object component;

   public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
      this.component = value;
      return (Component)value;
   }

   public Object getCellEditorValue() {
      return this.component;
   }
}
