/*
 * Contract for a record that inserts, updates or deletes its own table row over a given
 * connection.
 */
package Rendszer;

import java.sql.Connection;
import java.sql.SQLException;

public abstract class Adatkezelo {

    public abstract void insert(Connection con) throws SQLException;

    public abstract void update(Connection con) throws SQLException;

    public abstract void delete(Connection con) throws SQLException;
}
