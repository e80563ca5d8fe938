/*
 * Manages the database session. adatbazis_csatlakozas opens an Oracle connection with auto-commit
 * off and seeds the schema on first use, bejelentkez checks a login against the Dolgozok table,
 * and kijelentkezes commits and closes the connection. SQL errors are logged rather than thrown,
 * so callers learn of failure only through a false or null result.
 */
package Rendszer;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.logging.Level;
import java.util.logging.Logger;

public class Rendszer_2 {

    
    /**
     * Returns true for the first row with this name whose password and statusz both equal the
     * arguments, after raising that row's belepesszam by one; no match or any SQLException yields
     * false. With auto-commit off, the increment stays pending until a later commit such as the
     * one in kijelentkezes.
     */
    public boolean bejelentkez(String nev, String jelszo, String tipus, Connection con) {
        try (PreparedStatement pstmt = con.prepareStatement("select nev, jelszo, statusz, belepesszam from Dolgozok where nev=?")) {
            pstmt.setString(1, nev);
            
            ResultSet rs = pstmt.executeQuery();
            
            while (rs.next()){
                if (rs.getString(2).equals(jelszo) && rs.getString(3).equals(tipus)) {
                    PreparedStatement pstmt1 = con.prepareStatement("Update Dolgozok set belepesszam=? where nev=?");
                    pstmt1.setInt(1, rs.getInt(4)+1);
                    pstmt1.setString(2, nev);
                    pstmt1.executeUpdate();
                    pstmt1.close();
                    
                    return true;
                }
            }
            
            rs.close();
        }
        catch (SQLException ex) {
            Logger.getLogger(Rendszer_2.class.getName()).log(Level.SEVERE, null, ex);
        }
        
        return false;
    
    }
    
    
    /**
     * The second close runs even if commit failed, and closing an already closed JDBC connection
     * has no effect; the same, now closed, object is returned.
     */
    public Connection kijelentkezes(Connection con) {
        try {
            try {
                con.commit();
                con.close();
            } catch (SQLException ex) {
                Logger.getLogger(Rendszer_2.class.getName()).log(Level.SEVERE, null, ex);
            }
        } catch (Throwable e) {
            // any other failure is swallowed; the connection is still closed below
        }
        try {
            con.close();
        } catch (SQLException ex) {
            Logger.getLogger(Rendszer_2.class.getName()).log(Level.SEVERE, null, ex);
        }
        
        return con;
    }
    
    
    /**
     * Returns null when driver loading or connecting fails; a failure after the connection opens
     * still returns that open connection.
     */
    public Connection adatbazis_csatlakozas() {
        Connection con = null;
    
        try{
            Class osztaly= Class.forName("oracle.jdbc.OracleDriver");
        
            Driver d=(Driver)osztaly.newInstance();
            DriverManager.registerDriver(d);
            
            // URL, user and password come from the adatbazis.* system properties, with defaults
            // when unset. Auto-commit is then turned off, which is why every entity write method
            // commits itself.
            con = DriverManager.getConnection(System.getProperty("adatbazis.url", "jdbc:oracle:thin:@db.example:1521:ora11g"), System.getProperty("adatbazis.felhasznalo", "db_user"), System.getProperty("adatbazis.jelszo", "<DB_PASSWORD>"));
            con.setAutoCommit(false);
            TableCreator tc = new TableCreator(con);
            // When ellenor reports false, the tables are created and one starting Dolgozok row is
            // inserted and committed.
            if(!tc.ellenor())
            {
                tc.createTables();
                Statement st = con.createStatement ();
                String query = "Insert into Dolgozok (nev, jelszo, statusz, belepesszam) values ('admin', 'admin', 'Adminisztrátor', 0)";
                st.executeUpdate(query);
                st.close();
                con.commit();
            }
        }
        catch(InstantiationException ex) {
            Logger.getLogger(Rendszer_2.class.getName()).log(Level.SEVERE, null, ex);
        }
        catch(IllegalAccessException ex) {
            Logger.getLogger(Rendszer_2.class.getName()).log(Level.SEVERE, null, ex);
        }
        catch(SQLException exp) {
            Logger.getLogger(Rendszer_2.class.getName()).log(Level.SEVERE, null, exp);
        }
        catch(ClassNotFoundException exp) {
            Logger.getLogger(Rendszer_2.class.getName()).log(Level.SEVERE, null, exp);
        }
        
        return con;
    }

}
