package app.db.filter;

/**
 * Room DAO for notification filter rows, implemented by FilterDaoImpl.
 */
public interface FilterDao {
}
