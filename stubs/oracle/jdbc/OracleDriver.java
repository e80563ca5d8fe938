/*
 * Stand-in for the Oracle database server and its thin JDBC driver, which cannot run here. It takes
 * jdbc:oracle:thin:@HOST:PORT:SID URLs and hands each connection on to an H2 TCP server on
 * HOST:PORT, database SID, in Oracle mode. H2's unique-key violation (23505) is reported with
 * Oracle's error code 1, which the record classes check; nothing else is translated.
 */
package oracle.jdbc;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.Statement;
import java.util.Properties;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.h2.api.ErrorCode;

public class OracleDriver implements Driver {

    private static final Pattern URL = Pattern.compile("jdbc:oracle:thin:@([^:]+):(\\d+):(\\w+)");

    static {
        try {
            DriverManager.registerDriver(new OracleDriver());
        } catch (SQLException ex) {
            throw new ExceptionInInitializerError(ex);
        }
    }

    @Override
    public Connection connect(String url, Properties info) throws SQLException {
        if (!acceptsURL(url)) {
            return null;
        }
        Matcher m = URL.matcher(url);
        m.matches();
        // The info properties, such as user and password, go to H2 unchanged, so H2's credentials
        // apply rather than an Oracle account's.
        Connection h2 = DriverManager.getConnection(
                "jdbc:h2:tcp://" + m.group(1) + ":" + m.group(2) + "/" + m.group(3) + ";MODE=Oracle", info);
        return becsomagol(h2, Connection.class);
    }

    /** Passes every call on to cel; statements it creates are wrapped the same way. */
    private static <T> T becsomagol(Object cel, Class<T> tipus) {
        return tipus.cast(Proxy.newProxyInstance(OracleDriver.class.getClassLoader(), new Class<?>[] {tipus},
                (proxy, method, args) -> {
                    Object eredmeny;
                    try {
                        eredmeny = method.invoke(cel, args);
                    } catch (InvocationTargetException e) {
                        if (e.getCause() instanceof SQLException ex && ex.getErrorCode() == ErrorCode.DUPLICATE_KEY_1) {
                            throw new SQLException(ex.getMessage(), ex.getSQLState(), 1, ex);
                        }
                        throw e.getCause();
                    }
                    Class<?> vissza = method.getReturnType();
                    return eredmeny != null && Statement.class.isAssignableFrom(vissza) ? becsomagol(eredmeny, vissza) : eredmeny;
                }));
    }

    @Override
    public boolean acceptsURL(String url) {
        return url != null && URL.matcher(url).matches();
    }

    @Override
    public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
        return new DriverPropertyInfo[0];
    }

    @Override
    public int getMajorVersion() {
        // A fixed 1, whereas the Oracle driver reports its own release number.
        return 1;
    }

    @Override
    public int getMinorVersion() {
        return 0;
    }

    @Override
    public boolean jdbcCompliant() {
        return false;
    }

    @Override
    public Logger getParentLogger() throws SQLFeatureNotSupportedException {
        throw new SQLFeatureNotSupportedException();
    }
}
