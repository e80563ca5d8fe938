/*
 * Checks Rendszer_2's connection, login and logout against a fresh server per test.
 */
package Rendszer;

import static org.junit.jupiter.api.Assertions.*;

import java.sql.Connection;
import org.junit.jupiter.api.Test;

class Rendszer_2Test extends H2Szerver {

    private final Rendszer_2 rendszer = new Rendszer_2();

    @Test
    void elsoCsatlakozasLetrehozzaATablakatMasodikNemAdHozza() throws Exception {
        Connection con = rendszer.adatbazis_csatlakozas();
        assertNotNull(con);
        // The first connection creates eleven tables and an admin worker with status
        // Adminisztrátor.
        assertEquals(11L, ((Number) elso(con, "select count(*) from information_schema.tables where table_schema = 'PUBLIC'")).longValue());
        assertEquals("Adminisztrátor", elso(con, "select statusz from Dolgozok where nev = 'admin'"));
        rendszer.kijelentkezes(con);

        // The same database is reached again within one test, and neither tables nor the admin row
        // are added twice.
        con = rendszer.adatbazis_csatlakozas();
        assertEquals(11L, ((Number) elso(con, "select count(*) from information_schema.tables where table_schema = 'PUBLIC'")).longValue());
        assertEquals(1L, ((Number) elso(con, "select count(*) from Dolgozok")).longValue());
        rendszer.kijelentkezes(con);
    }

    @Test
    void bejelentkezesNeveJelszavaEsStatuszaSzerint() throws Exception {
        Connection con = rendszer.adatbazis_csatlakozas();
        assertTrue(rendszer.bejelentkez("admin", "admin", "Adminisztrátor", con));
        // A successful login raises belepesszam from 0 to 1; a wrong password or a wrong status
        // returns false and leaves it unchanged.
        assertEquals(1, ((Number) elso(con, "select belepesszam from Dolgozok where nev = 'admin'")).intValue());
        assertFalse(rendszer.bejelentkez("admin", "rossz", "Adminisztrátor", con));
        assertFalse(rendszer.bejelentkez("admin", "admin", "Dolgozó", con));
        assertEquals(1, ((Number) elso(con, "select belepesszam from Dolgozok where nev = 'admin'")).intValue());
    }

    @Test
    void kijelentkezesLezarjaAKapcsolatot() throws Exception {
        Connection con = rendszer.adatbazis_csatlakozas();
        // kijelentkezes returns the connection it was given, closed.
        assertTrue(rendszer.kijelentkezes(con).isClosed());
    }
}
