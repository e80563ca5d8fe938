/*
 * Maps one client row, keyed by azonosito, to insert, update and delete statements that each
 * commit on the connection they are given. insert doubles as an upsert: a duplicate-key failure
 * (vendor error code 1) falls through to update, so saving the same azonosito twice overwrites the
 * row. The full constructor feeds insert and update, while the id-only constructor leaves every
 * other field null and suits delete alone.
 */
package Rendszer;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Date;

/**
 * One row of ALAPADATOK, the client that every other record points at.
 */
public class Alapadatok extends Adatkezelo {

    private int azonosito;
    private String nev;
    private String szuletesi_nev;
    private String neme;
    private String szul_hely;
    /**
     * Every Date field must hold a java.sql.Date or null, because the statements cast them; a
     * plain java.util.Date throws ClassCastException before the statement executes.
     */
    private Date szul_ido;
    private String anyja_neve;
    private String apja_neve;
    private String csaladi_allapot;
    private Date miota_hajlektalan;
    private String kivel_el;
    private Date felvetel_datuma;
    private Date utolso_talalkozas;

    public Alapadatok(int azonosito, String nev, String szuletesi_nev, String neme, String szul_hely, Date szul_ido, String anyja_neve, String apja_neve, String csaladi_allapot, Date miota_hajlektalan, String kivel_el, Date felvetel_datuma, Date utolso_talalkozas) {
        this.azonosito = azonosito;
        this.nev = nev;
        this.szuletesi_nev = szuletesi_nev;
        this.neme = neme;
        this.szul_hely = szul_hely;
        this.szul_ido = szul_ido;
        this.anyja_neve = anyja_neve;
        this.apja_neve = apja_neve;
        this.csaladi_allapot = csaladi_allapot;
        this.miota_hajlektalan = miota_hajlektalan;
        this.kivel_el = kivel_el;
        this.felvetel_datuma = felvetel_datuma;
        this.utolso_talalkozas = utolso_talalkozas;
    }

    /**
     * Meant for delete; insert or update on this object would write null into every column but
     * azonosito.
     */
    public Alapadatok(int azonosito) {
        this.azonosito = azonosito;
    }

    @Override
    public void insert(Connection con) throws SQLException {
        try (PreparedStatement pstm = con.prepareStatement("Insert into Alapadatok (azonosito, nev, szuletesi_nev, neme, szul_hely, szul_ido, anyja_neve, apja_neve, csaladi_allapot, miota_hajlektalan, kivel_el, felvetel_datuma, utolso_talalkozas) values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)")) {
            pstm.setInt(1, azonosito);
            pstm.setString(2, nev);
            pstm.setString(3, szuletesi_nev);
            pstm.setString(4, neme);
            pstm.setString(5, szul_hely);
            pstm.setDate(6, (java.sql.Date) szul_ido);
            pstm.setString(7, anyja_neve);
            pstm.setString(8, apja_neve);
            pstm.setString(9, csaladi_allapot);
            pstm.setDate(10, (java.sql.Date) miota_hajlektalan);
            pstm.setString(11, kivel_el);
            pstm.setDate(12, (java.sql.Date) felvetel_datuma);
            pstm.setDate(13, (java.sql.Date) utolso_talalkozas);
            pstm.executeUpdate();
            con.commit();
        }
        catch(SQLException ex) {
            // Any error other than code 1 propagates unchanged; code 1 means the key already
            // exists, so the same values are written with update instead, which commits on its
            // own.
            if (ex.getErrorCode()!= 1) {throw ex;}
            update(con);
        }
    }

    @Override
    public void update(Connection con) throws SQLException {
        // Overwrites all twelve data columns, nulls included, so an object missing fields clears
        // them in the row; an azonosito with no row updates nothing and raises no error.
        PreparedStatement pstm = con.prepareStatement("Update Alapadatok set nev=?, szuletesi_nev=?, neme=?, szul_hely=?, szul_ido=?, anyja_neve=?, apja_neve=?, csaladi_allapot=?, miota_hajlektalan=?, kivel_el=?, felvetel_datuma=?, utolso_talalkozas=? where azonosito=?");
        pstm.setString(1, nev);
        pstm.setString(2, szuletesi_nev);
        pstm.setString(3, neme);
        pstm.setString(4, szul_hely);
        pstm.setDate(5, (java.sql.Date) szul_ido);
        pstm.setString(6, anyja_neve);
        pstm.setString(7, apja_neve);
        pstm.setString(8, csaladi_allapot);
        pstm.setDate(9, (java.sql.Date) miota_hajlektalan);
        pstm.setString(10, kivel_el);
        pstm.setDate(11, (java.sql.Date) felvetel_datuma);
        pstm.setDate(12, (java.sql.Date) utolso_talalkozas);
        pstm.setInt(13, azonosito);
        pstm.executeUpdate();
        pstm.close();
        con.commit();
    }

    @Override
    public void delete(Connection con) throws SQLException {
        // An azonosito with no row deletes zero rows without error.
        PreparedStatement pstm = con.prepareStatement("Delete from Alapadatok where azonosito=?");
        pstm.setInt(1, azonosito);
        pstm.executeUpdate();
        pstm.close();
        con.commit();
    }
}
