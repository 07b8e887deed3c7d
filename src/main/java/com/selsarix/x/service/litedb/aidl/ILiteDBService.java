package com.selsarix.x.service.litedb.aidl;

import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

/**
 * Binder contract for the table service. Methods map to transaction codes 1 to 7 in declaration
 * order, in both stub and proxy. Only some methods declare RemoteException, but through the proxy
 * every method can still throw it, undeclared.
 */
public interface ILiteDBService extends IInterface
{
    /**
     * 建表
     * 
     * @param table
     *            表名
     * @param columnsJson
     *            表字段
     */
    public boolean createTable(String table, String columnsJson, int version);

    /**
     * 删表
     * 
     * @param table
     */
    public boolean dropTable(String table) throws RemoteException;

    /**
     * 插入数据
     * 
     * @param table
     */
    public boolean insertRow(String table, String columnsAndValues);

    /**
     * 删除
     * 
     * @param table
     * @param clause
     * @param selectedValue
     */
    public boolean deleteRows(String table, String clause, List<String> selectedValue);

    /**
     * 更新
     * 
     * @param table
     * @param columnsAndValues
     * @param clause
     * @param selectedValue
     */
    public boolean updateRows(String table, String columnsAndValues, String clause, List<String> selectedValue);

    /**
     * 查询
     * 
     * @param table
     * @param columns
     * @param clause
     * @param selectedValue
     * @param groupby
     * @param having
     * @param orderby
     */
    public List<String> selectRows(String table, List<String> columns, String clause, List<String> selectedValue,
            String groupby, String having, String orderby) throws RemoteException;

    /**
     * 清空表
     */
    public void clearAll() throws RemoteException;
}
