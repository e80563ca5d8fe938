/*
 * Holds the dates of two screenings for a record azonosito and persists them in the szuresek_ideje
 * table. insert, update and delete each commit on the passed connection. insert switches to update
 * when the insert fails with vendor error code 1, so repeated saves overwrite the row for that
 * azonosito.
 */
package Rendszer;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Date;

public class SzuresekIdeje extends Adatkezelo {
    
    /**
     * Both date fields must hold java.sql.Date or null, because insert and update cast them to
     * that type.
     */
    private Date antszszures_idopontja;
    private int azonosito;
    private Date tudoszures_idopontja;

    public Date getAntszszures_idopontja() {
        return antszszures_idopontja;
    }

    public void setAntszszures_idopontja(Date antszszures_idopontja) {
        this.antszszures_idopontja = antszszures_idopontja;
    }

    public int getAzonosito() {
        return azonosito;
    }

    public void setAzonosito(int azonosito) {
        this.azonosito = azonosito;
    }

    public Date getTudoszures_idopontja() {
        return tudoszures_idopontja;
    }

    public void setTudoszures_idopontja(Date tudoszures_idopontja) {
        this.tudoszures_idopontja = tudoszures_idopontja;
    }
    
    /**
     * Arguments run antszszures_idopontja, key, tudoszures_idopontja, while the SQL column order
     * is key, tudoszures, antsz; values are bound by field, so the order matters only to callers.
     */
    public SzuresekIdeje(Date antszszures_idopontja, int azonosito, Date tudoszures_idopontja) {
        
        this.antszszures_idopontja = antszszures_idopontja;
        this.azonosito = azonosito;
        this.tudoszures_idopontja = tudoszures_idopontja;
    }

    public SzuresekIdeje(int azonosito) {
        this.azonosito = azonosito;
    }

    @Override
    public void insert(Connection con) throws SQLException {
        try (PreparedStatement pstm = con.prepareStatement("Insert into szuresek_ideje (azonosito, tudoszures_idopontja, antsz_szures_idopontja) values (?, ?, ?)")) {
            pstm.setInt(1, azonosito);
            pstm.setDate(2, (java.sql.Date) tudoszures_idopontja);
            pstm.setDate(3, (java.sql.Date) antszszures_idopontja);
            pstm.executeUpdate();
            con.commit();
        }
        catch(SQLException ex) {
            if (ex.getErrorCode()!= 1) {throw ex;}
            update(con);
        }
    }

    @Override
    public void update(Connection con) throws SQLException {
        // If no row has this azonosito, zero rows change and the call still commits without error.
        PreparedStatement pstm = con.prepareStatement("Update szuresek_ideje set tudoszures_idopontja=?, antsz_szures_idopontja=? where azonosito=?");
        pstm.setDate(1, (java.sql.Date) tudoszures_idopontja);
        pstm.setDate(2, (java.sql.Date) antszszures_idopontja);
        pstm.setInt(3, azonosito);
        pstm.executeUpdate();
        pstm.close();
        con.commit();
    }
    
    @Override
    public void delete(Connection con) throws SQLException {
        PreparedStatement pstm = con.prepareStatement("Delete from szuresek_ideje where azonosito=?");
        pstm.setInt(1, azonosito);
        pstm.executeUpdate();
        pstm.close();
        con.commit();
    }
}
