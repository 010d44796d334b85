package app.db.item;

import java.util.List;

/**
 * Room DAO for stored notification items, implemented by ItemDaoImpl.
 */
public interface ItemDao {
    void insert(ItemEntity item);

    void delete(int id);

    /**
     * Every stored item, newest post time first.
     */
    List<ItemEntity> getAll();
}
