/*
 * Holds one contract for a client record: its goal, what the client and the social worker
 * undertake, and when it was made, identified by the pair azonosito and szerzodes_azonosito.
 * insert, update and delete write the Szerzodes table on the given connection, and each of them
 * commits. insert falls back to update on vendor error code 1. Unlike the other entity classes,
 * update and delete match on both keys, so they touch only the row where both values agree.
 */
package Rendszer;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Date;

public class Szerzodes extends Adatkezelo {
    private int azonosito;
    private String celja;
    private String kliens_vallalasa;
    private int szerzodes_azonosito;
    /**
     * Declared as java.util.Date, but insert and update cast it to java.sql.Date, so it must hold
     * a java.sql.Date or null, otherwise those methods throw ClassCastException.
     */
    private Date szerzodes_letrejottenek_ideje;
    private String szocialis_munkas_vallalasa;

    public int getAzonosito() {
        return azonosito;
    }

    public void setAzonosito(int azonosito) {
        this.azonosito = azonosito;
    }

    public String getCelja() {
        return celja;
    }

    public void setCelja(String celja) {
        this.celja = celja;
    }

    public String getKliens_vallalasa() {
        return kliens_vallalasa;
    }

    public void setKliens_vallalasa(String kliens_vallalasa) {
        this.kliens_vallalasa = kliens_vallalasa;
    }

    public int getSzerzodes_azonosito() {
        return szerzodes_azonosito;
    }

    public void setSzerzodes_azonosito(int szerzodes_azonosito) {
        this.szerzodes_azonosito = szerzodes_azonosito;
    }

    public Date getSzerzodes_letrejottenek_ideje() {
        return szerzodes_letrejottenek_ideje;
    }

    public void setSzerzodes_letrejottenek_ideje(Date szerzodes_letrejottenek_ideje) {
        this.szerzodes_letrejottenek_ideje = szerzodes_letrejottenek_ideje;
    }

    public String getSzocialis_munkas_vallalasa() {
        return szocialis_munkas_vallalasa;
    }

    public void setSzocialis_munkas_vallalasa(String szocialis_munkas_vallalasa) {
        this.szocialis_munkas_vallalasa = szocialis_munkas_vallalasa;
    }
    
    public Szerzodes(int azonosito, String celja, String kliens_vallalasa, int szerzodes_azonosito, Date szerzodes_letrejottenek_ideje, String szocialis_munkas_vallalasa) {
        
        this.azonosito = azonosito;
        this.celja = celja;
        this.kliens_vallalasa = kliens_vallalasa;
        this.szerzodes_azonosito = szerzodes_azonosito;
        this.szerzodes_letrejottenek_ideje = szerzodes_letrejottenek_ideje;
        this.szocialis_munkas_vallalasa = szocialis_munkas_vallalasa;
    }

    /**
     * Sets just the two keys, which is all delete binds; an insert from such an object writes null
     * texts and a null date.
     */
    public Szerzodes(int azonosito, int szerzodes_azonosito) {
        this.azonosito = azonosito;
        this.szerzodes_azonosito = szerzodes_azonosito;
    }

    @Override
    public void insert(Connection con) throws SQLException {
        // The column list puts szerzodes_azonosito before azonosito, so parameters 1 and 2 are
        // bound in that order, unlike in update and delete.
        try (PreparedStatement pstm = con.prepareStatement("Insert into Szerzodes (szerzodes_azonosito, azonosito, celja, mit_vallal_a_kliens, mit_vallal_a_szocialis_munkas, SZERZODES_LETREJOTTENEK_IDEJE) values (?, ?, ?, ?, ?, ?)")) {
            pstm.setInt(1, szerzodes_azonosito);
            pstm.setInt(2, azonosito);
            pstm.setString(3, celja);
            pstm.setString(4, kliens_vallalasa);
            pstm.setString(5, szocialis_munkas_vallalasa);
            pstm.setDate(6, (java.sql.Date) szerzodes_letrejottenek_ideje);
            pstm.executeUpdate();
            con.commit();
        }
        catch(SQLException ex) {
            // Any error code other than 1 propagates; code 1 retries as update, which uses both
            // keys to find the row.
            if (ex.getErrorCode()!= 1) {throw ex;}
            update(con);
        }
    }

    @Override
    public void update(Connection con) throws SQLException {
        // The two keys are bound last, azonosito then szerzodes_azonosito, matching the WHERE
        // clause; if no row matches, zero rows change and no error occurs.
        PreparedStatement pstm = con.prepareStatement("Update szerzodes set celja=?, mit_vallal_a_kliens=?, mit_vallal_a_szocialis_munkas=?, SZERZODES_LETREJOTTENEK_IDEJE=? where azonosito=? and szerzodes_azonosito=?");
        pstm.setString(1, celja);
        pstm.setString(2, kliens_vallalasa);
        pstm.setString(3, szocialis_munkas_vallalasa);
        pstm.setDate(4, (java.sql.Date) szerzodes_letrejottenek_ideje);
        pstm.setInt(5, azonosito);
        pstm.setInt(6, szerzodes_azonosito);
        pstm.executeUpdate();
        pstm.close();
        con.commit();
    }
    
    @Override
    public void delete(Connection con) throws SQLException{
        PreparedStatement pstm= con.prepareStatement("Delete from szerzodes where azonosito=? and szerzodes_azonosito=?");
        pstm.setInt(1, azonosito);
        pstm.setInt(2, szerzodes_azonosito);
        pstm.executeUpdate();
        pstm.close();
        con.commit();
    }
}
