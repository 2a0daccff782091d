package com.eltenix.analytics.internal.storage;

import com.eltenix.analytics.internal.domain.DbModel;
import com.eltenix.analytics.internal.storage.sqlite.RemoveMode;
import com.eltenix.analytics.internal.storage.sqlite.SelectParameter;

import java.util.List;

/**
 * The rows of one table as models, kept in step with a cache (Repository).
 */
public interface IRepository {
    void insert(DbModel dbModel);

    List<DbModel> getAll(List<SelectParameter> selectParameter);

    Integer delete(List<DbModel> dbModels, List<EventParam> whereValues, RemoveMode removerPattern);

    Integer update(List<EventParam> whereValues, DbModel db);

    void deleteAll();
}
