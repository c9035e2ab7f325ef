/*
 * Same single read-only String column; it is only the empty model the target table starts with
 * before refreshList replaces it.
 */
import javax.swing.table.DefaultTableModel;

class TargetTableModelB extends DefaultTableModel {
    private final TargetBrowserPanel parent;
    TargetTableModelB(TargetBrowserPanel parent,Object[][] rowData,Object[] columnNames) { super(rowData,columnNames); this.parent = parent; }
    Class[] types={String.class};
    boolean[] canEdit={false};
    public Class getColumnClass(int column) { return types[column]; }
    public boolean isCellEditable(int row, int column) { return canEdit[column]; }
}
