/*
 * Write-only access to stored filter entities, one entity per call.
 */
package app.db.filter;

public interface FilterDao {
    void insert(FilterEntity filter);

    void update(FilterEntity filter);

    void delete(FilterEntity filter);
}
