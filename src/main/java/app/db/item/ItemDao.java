package app.db.item;

/**
 * Room DAO for stored notification items, implemented by ItemDaoImpl.
 */
public interface ItemDao {
}
