/*
 * Has the same single read-only String column; ShotterFrame uses it only for the empty table
 * before the first listing.
 */
import javax.swing.table.DefaultTableModel;

class SourceTableModelB extends DefaultTableModel {
    private final ShotterFrame parent;
    SourceTableModelB(ShotterFrame parent,Object[][] rowData,Object[] columnNames) { super(rowData,columnNames); this.parent = parent; }
    Class[] types={String.class};
    boolean[] canEdit={false};
    public Class getColumnClass(int column) { return types[column]; }
    public boolean isCellEditable(int row, int column) { return canEdit[column]; }
}
