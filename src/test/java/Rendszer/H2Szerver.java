/*
 * Gives each test its own H2 TCP server rooted in a fresh temporary folder, so every test starts
 * from an empty database, and stops it afterwards.
 */
package Rendszer;

import java.nio.file.Path;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import org.h2.tools.Server;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/** Starts H2's TCP server on a free port in an empty folder and points the adatbazis.* settings at it. */
abstract class H2Szerver {

    @TempDir
    Path mappa;
    Server szerver;

    @BeforeEach
    void indit() throws SQLException {
        // Port 0 picks a free port, read back with getPort; -ifNotExists lets the first remote
        // connection create the database teszt.
        szerver = Server.createTcpServer("-tcpPort", "0", "-ifNotExists", "-baseDir", mappa.toString()).start();
        // The Oracle-style URL is what the oracle.jdbc driver rewrites to this H2 server.
        System.setProperty("adatbazis.url", "jdbc:oracle:thin:@localhost:" + szerver.getPort() + ":teszt");
        System.setProperty("adatbazis.felhasznalo", "sa");
        System.setProperty("adatbazis.jelszo", "sa");
    }

    @AfterEach
    void leallit() {
        szerver.stop();
    }

    /** The first column of the query's first row, or null when it has no rows. */
    static Object elso(Connection con, String sql) throws SQLException {
        try (ResultSet rs = con.createStatement().executeQuery(sql)) {
            return rs.next() ? rs.getObject(1) : null;
        }
    }
}
