/*
 * Builds SQL text for rows and table classes described by ITableRow and ITable, then runs it
 * through the IDatabase held by each instance. The row-based static builder puts converted values
 * into the SQL as literals. The class-based builder emits ? placeholders whose values are bound
 * later. The instance methods mostly take the placeholder route and pass getColumnValues() or
 * converted column values to IDatabase.execute, executeTransaction or query. Primary-key values
 * are read by reflection from public fields named after each column, and they supply the WHERE
 * clauses for row-level update, delete, query and existence checks. Each instance keeps one
 * logging flag, which the overloads without an isShowLog argument forward.
 */
package com.eltetor.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.eltetor.core.BaseObject;
import com.eltetor.database.base.Column;
import com.eltetor.database.base.Condition;
import com.eltetor.database.base.NameValueColumn;
import com.eltetor.database.interfaces.IDatabase;
import com.eltetor.database.interfaces.ITable;
import com.eltetor.database.interfaces.ITableRow;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/*
 * 数据库管理类，负责生成并执行增删改查的SQL语句
 * SQLite的内存级别数据库可用于内存缓存，调用如下:
 *    DatabaseManager.getMemoryDatabase();
 */
public class DatabaseManager extends BaseObject
{
	/**
	 * Statement kinds accepted by generalSql and generalSqlFormat; SQL_INSERT_OR_UPDATE is emitted
	 * as REPLACE INTO rather than INSERT INTO.
	 */
	public static final int SQL_INSERT = 0;
	public static final int SQL_DELETE = 1;
	public static final int SQL_UPDATE = 2;
	public static final int SQL_QUERY = 3;
	public static final int SQL_INSERT_OR_UPDATE = 4;

	/**
	 * Marker applied to the int type parameters; with SOURCE retention it is dropped at compile
	 * time and does no checking at run time.
	 */
	@Retention( RetentionPolicy.SOURCE )
	public @interface SQLType
	{
	}

	/**
	 * Default for logging of generated SQL, used by every overload that takes no isShowLog
	 * argument; changed through isShowLog(boolean).
	 */
	private boolean isShowLog = true;

	/**
	 * Receives every statement this class executes or queries; set once in the constructor and
	 * never replaced.
	 */
	private IDatabase mDatabase;

	public DatabaseManager( IDatabase database )
	{
		mDatabase = database;
	}

	/**
	 * Gives two lowercase hex digits per byte, for X'...' blob literals, so {-1, 10} becomes
	 * "ff0a".
	 */
	public static String bytesToHex( byte[] bytes )
	{
		StringBuffer md5str = new StringBuffer();
		// 把数组每一字节换成两位16进制连成字符串
		int digital;
		for( int i = 0; i < bytes.length; i++ )
		{
			digital = bytes[i];

			// Java bytes are signed; adding 256 maps -1 to 255 so toHexString yields ff rather
			// than ffffffff.
			if( digital < 0 )
			{
				digital += 256;
			}
			// Values below 16 print as a single digit, so a leading zero keeps every byte at two
			// characters, e.g. 10 becomes 0a.
			if( digital < 16 )
			{
				md5str.append( "0" );
			}
			md5str.append( Integer.toHexString( digital ) );
		}
		return md5str.toString();
	}

	/**
	 * 将一个对象转换为可存入数据库兼容的数据类型
	 * 
	 * @param obj
	 *            原始对象
	 * @return 可存入数据库兼容的对象
	 */
	public static Object convertObjectToDBObject( Object obj )
	{
		if( obj == null )
		{
			return null;
		}
		try
		{
			// Dates are stored as whole seconds since the epoch; integer division drops the
			// milliseconds, so 1500 ms becomes 1.
			if( obj instanceof Date )
				return ( (Date) obj ).getTime() / 1000;
			// Booleans become 1 or 0 because SQLite has no separate boolean storage type.
			if( obj instanceof Boolean )
				return ( (Boolean) obj ).booleanValue() ? 1 : 0;
			// These types are returned as they are; any other object falls through to Java
			// serialization below.
			if( ( obj instanceof String ) || ( obj instanceof Integer ) || ( obj instanceof Long ) || ( obj instanceof Float ) || ( obj instanceof Double ) || ( obj instanceof byte[] ) )
			{
				return obj;
			}
			// 其他类型序列化为字节数组存储
			ByteArrayOutputStream bos = null;
			ObjectOutputStream oos = null;
			try
			{
				// Any failure here, such as a non-Serializable object, returns null, so the column
				// is written as NULL.
				bos = new ByteArrayOutputStream();
				oos = new ObjectOutputStream( bos );
				oos.writeObject( obj );
				return bos.toByteArray();
			}
			catch( Exception e3 )
			{
				return null;
			}
			finally
			{
				// If stream creation failed, oos or bos can still be null; the empty catches
				// absorb the resulting exception so the value already chosen is still returned.
				try
				{
					oos.close();
				}
				catch( Exception e2 )
				{
				}

				try
				{
					bos.close();
				}
				catch( Exception ignored )
				{
				}
			}
		}
		catch( Exception e1 )
		{
			e1.printStackTrace();
		}
		return null;
	}

	/**
	 * Builds a complete statement with values written in as literals rather than placeholders, so
	 * the result can run without bind arguments. Returns null for a null row, an unlisted type or
	 * any exception.
	 */
	public static String generalSql( @SQLType int type, ITableRow row )
	{
		if( row == null )
		{
			return null;
		}
		try
		{
			String table = row.getTableName();
			Column[] columns = row.getColumns();
			// Values are read by index alongside columns, so both arrays must have the same length
			// and order.
			Object[] values = row.getColumnValues();
			switch( type )
			{
				case SQL_INSERT:
				case SQL_INSERT_OR_UPDATE:
				{
					StringBuilder names = new StringBuilder();
					StringBuilder placeholders = new StringBuilder();
					for( int i = 0; i < columns.length; i++ )
					{
						if( i > 0 )
						{
							names.append( "," );
							placeholders.append( "," );
						}
						names.append( columns[i].getColumnName() );
						// Each value passes through convertObjectToDBObject first, so dates,
						// booleans and serialized objects are already numbers or byte arrays when
						// formatted.
						Object obj = convertObjectToDBObject( values[i] );
						if( obj instanceof String )
						{
							// Single quotes are doubled to escape them inside the literal, so it's
							// becomes 'it''s'.
							placeholders.append( String.format( "'%s'", String.valueOf( obj ).replace( "'", "''" ) ) );
						}
						else if( obj instanceof byte[] )
						{
							String hexStr = bytesToHex( (byte[]) obj );
							placeholders.append( String.format( "X'%s'", hexStr ) );
						}
						else
						{
							// Numbers print as they are; a null value appends the text null, which
							// SQL reads as NULL.
							placeholders.append( obj );
						}
					}
					String command = null;
					if( type == SQL_INSERT )
					{
						command = "INSERT";
					}
					else if( type == SQL_INSERT_OR_UPDATE )
					{
						command = "REPLACE";
					}
					return String.format( "%s INTO %s(%s) VALUES(%s)", command, table, names.toString(), placeholders.toString() );
				}
				case SQL_UPDATE:
				{
					StringBuilder sets = new StringBuilder();
					for( int i = 0; i < columns.length; i++ )
					{
						if( i > 0 )
						{
							sets.append( "," );
						}
						Column column = columns[i];
						Object obj = convertObjectToDBObject( values[i] );
						if( obj instanceof String )
						{
							sets.append( String.format( "%s='%s'", column.getColumnName(), String.valueOf( obj ).replace( "'", "''" ) ) );
						}
						else if( obj instanceof byte[] )
						{
							String hexStr = bytesToHex( (byte[]) obj );
							sets.append( String.format( "%s=X'%s'", column.getColumnName(), hexStr ) );
						}
						else
						{
							sets.append( String.format( "%s=%s", column.getColumnName(), String.valueOf( obj ) ) );
						}
					}
					// Unlike update(ITableRow), this SET list also includes the primary-key
					// columns. The WHERE clause comes from their current field values, and with no
					// primary key the statement applies to every row.
					Condition condition = getPrimaryKeyCondition( row );
					String command;
					if( condition == null )
					{
						command = String.format( "UPDATE %s SET %s", table, sets.toString() );
					}
					else
					{
						command = String.format( "UPDATE %s SET %s WHERE %s", table, sets.toString(), condition.getConditionString() );
					}
					return command;
				}
				case SQL_DELETE:
				{
					Condition condition = getPrimaryKeyCondition( row );
					String command;
					if( condition == null )
					{
						// %S upper-cases the table name; the form without WHERE deletes every row
						// of the table.
						command = String.format( "DELETE FROM %S", table );
					}
					else
					{
						command = String.format( "DELETE FROM %S WHERE %s", table, condition.getConditionString() );
					}
					return command;
				}
				case SQL_QUERY:
				{
					Condition condition = getPrimaryKeyCondition( row );
					String command;
					if( condition == null )
					{
						command = String.format( "SELECT * FROM %s", table );
					}
					else
					{
						command = String.format( "SELECT * FROM %s WHERE %s", table, condition.getConditionString() );
					}
					return command;
				}
			}
		}
		catch( Exception e )
		{
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Same statement shapes as generalSql, but with ? in place of each value, to be bound in
	 * column order. The condition, if given, is written in as text. The class needs an accessible
	 * no-argument constructor for newInstance.
	 */
	public static String generalSqlFormat( @SQLType int type, Class<? extends ITable> clazz, Condition condition )
	{
		if( clazz == null )
		{
			return null;
		}
		try
		{
			ITable table = clazz.newInstance();
			String name = table.getTableName();
			Column[] columns = table.getColumns();
			switch( type )
			{
				case SQL_INSERT:
				case SQL_INSERT_OR_UPDATE:
				{
					StringBuilder names = new StringBuilder();
					StringBuilder placeholders = new StringBuilder();
					for( int i = 0; i < columns.length; i++ )
					{
						if( i > 0 )
						{
							names.append( "," );
							placeholders.append( "," );
						}
						names.append( columns[i].getColumnName() );
						placeholders.append( "?" );
					}
					String command = null;
					if( type == SQL_INSERT )
					{
						command = "INSERT";
					}
					else if( type == SQL_INSERT_OR_UPDATE )
					{
						command = "REPLACE";
					}
					return String.format( "%s INTO %s(%s) VALUES(%s)", command, name, names.toString(), placeholders.toString() );
				}
				case SQL_UPDATE:
				{
					StringBuilder sets = new StringBuilder();
					for( int i = 0; i < columns.length; i++ )
					{
						if( i > 0 )
						{
							sets.append( "," );
						}
						Column column = columns[i];
						sets.append( String.format( "%s=?", column.getColumnName() ) );
					}
					String command;
					if( condition == null )
					{
						command = String.format( "UPDATE %s SET %s", name, sets.toString() );
					}
					else
					{
						command = String.format( "UPDATE %s SET %s WHERE %s", name, sets.toString(), condition.getConditionString() );
					}
					return command;
				}
				case SQL_DELETE:
				{
					String command;
					if( condition == null )
					{
						command = String.format( "DELETE FROM %S", name );
					}
					else
					{
						command = String.format( "DELETE FROM %S WHERE %s", name, condition.getConditionString() );
					}
					return command;
				}
				case SQL_QUERY:
				{
					String command;
					if( condition == null )
					{
						command = String.format( "SELECT * FROM %s", name );
					}
					else
					{
						command = String.format( "SELECT * FROM %s WHERE %s", name, condition.getConditionString() );
					}
					return command;
				}
			}
		}
		catch( Exception e )
		{
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * SQLiteDatabase.create(null) opens a database held only in memory. The reflective
	 * isInMemoryDatabase call confirms this, and any failure of the lookup or the call returns
	 * null.
	 */
	public static SQLiteDatabase getMemoryDatabase()
	{
		SQLiteDatabase db = SQLiteDatabase.create( null );
		try
		{
			Method isInMemoryDatabase = SQLiteDatabase.class.getMethod( "isInMemoryDatabase" );
			if( (Boolean) isInMemoryDatabase.invoke( db ) )
			{
				return db;
			}
			return null;
		}
		catch( Exception e )
		{
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Joins one equality test per primary-key column with AND, so keys a=1 and b=2 give a=1 AND
	 * b=2. Each value is read from a public field named exactly like the column; if that field is
	 * missing or inaccessible, the column is skipped silently. Returns null when no key column
	 * produced a test.
	 */
	public static Condition getPrimaryKeyCondition( ITableRow row )
	{
		Condition condition = null;
		for( Column column : row.getColumns() )
		{
			if( column.isPrimaryKey() )
			{
				try
				{
					Field field = row.getClass().getField( column.getColumnName() );
					Condition condition1 = Condition.COL( column.getColumnName() ).EQ( field.get( row ) );
					if( condition != null )
					{
						condition1 = condition.AND( condition1 );
					}
					condition = condition1;
				}
				catch( Exception e )
				{
				}
			}
		}
		return condition;
	}

	/**
	 * Instantiates the class only to ask for its table name; returns null for a null class or a
	 * failed construction.
	 */
	public static String getTableName( Class<? extends ITable> clazz )
	{
		if( clazz == null )
		{
			return null;
		}
		try
		{
			return clazz.newInstance().getTableName();
		}
		catch( Exception e )
		{
			e.printStackTrace();
		}
		return null;
	}

	public boolean delete( ITableRow row )
	{
		if( row == null )
		{
			return false;
		}
		// Deletes by primary key; for a row whose class yields no key condition, the condition is
		// null and every row of the table is deleted.
		return delete( row.getClass(), getPrimaryKeyCondition( row ) );
	}

	public boolean execute( String sql )
	{
		return execute( sql, null );
	}

	/*
	 * 事务执行sql语句
	 * 
	 * @param sqls
	 */
	public void executeTransaction( List<String> sqls )
	{
		mDatabase.executeTransaction( sqls );
	}

	/*
	 * 异步事务执行sql语句
	 * 
	 * @param sqls
	 * @param listener
	 */
	public void executeTransactionAsync( final List<String> sqls, final IDatabase.OnExecuteResultListener listener )
	{
		mDatabase.executeTransactionAsync( sqls, listener );
	}

	public boolean insert( ITableRow row )
	{
		return insert( row, isShowLog );
	}

	public boolean insertOrUpdate( ITableRow row )
	{
		return insertOrUpdate( row, isShowLog );
	}

	public <T extends ITableRow> int isExist( T row )
	{
		return isExist( row, null );
	}

	public void isShowLog( boolean isShowLog )
	{
		this.isShowLog = isShowLog;
	}

	public Cursor query( String sql )
	{
		return query( sql, null );
	}

	/**
	 * Returns the first row from query(), or null when nothing matched or the query failed.
	 */
	public <T extends ITableRow> T query1( Class<T> clazz, Condition condition )
	{
		List<T> list = query( clazz, condition, isShowLog );
		if( list != null )
		{
			if( list.size() > 0 )
			{
				return list.get( 0 );
			}
		}
		return null;
	}

	public boolean update( ITableRow row )
	{
		return update( row, isShowLog );
	}

	public boolean delete( ITableRow row, boolean isShowLog )
	{
		if( row == null )
		{
			return false;
		}
		return delete( row.getClass(), getPrimaryKeyCondition( row ), isShowLog );
	}

	/**
	 * 执行sql语句
	 * 
	 * @param sql
	 * @param objs
	 *            绑定参数
	 * @return 是否执行成功
	 */
	public boolean execute( String sql, Object[] objs )
	{
		return mDatabase.execute( sql, objs );
	}

	/*
	 * 事务执行同一条sql语句，每组数据执行一次
	 * 
	 * @param sql
	 * @param dataList
	 */
	public void executeTransaction( String sql, List<Object[]> dataList )
	{
		mDatabase.executeTransaction( sql, dataList );
	}

	/*
	 * 异步事务执行同一条sql语句，每组数据执行一次
	 * 
	 * @param sql
	 * @param dataList
	 * @param listener
	 */
	public void executeTransactionAsync( final String sql, final List<String[]> dataList, final IDatabase.OnExecuteResultListener listener )
	{
		mDatabase.executeTransactionAsync( sql, dataList, listener );
	}

	public boolean insert( ITableRow row, boolean isShowLog )
	{
		if( row == null )
		{
			return false;
		}
		try
		{
			String tableName = row.getTableName();
			Column[] columns = row.getColumns();
			StringBuilder names = new StringBuilder();
			StringBuilder values = new StringBuilder();
			for( int i = 0; i < columns.length; i++ )
			{
				if( i > 0 )
				{
					names.append( "," );
					values.append( "," );
				}
				names.append( columns[i].getColumnName() );
				values.append( "?" );
			}
			String sql = String.format( "INSERT INTO %s(%s) VALUES(%s)", tableName, names.toString(), values.toString() );
			if( isShowLog )
			{
				logMsg( String.format( "当前线程id:%d\n执行插入:\n%s", Thread.currentThread().getId(), sql ) );
			}
			// Values are bound in getColumns() order, matching the placeholder list built above.
			return mDatabase.execute( sql, row.getColumnValues() );
		}
		catch( Exception e )
		{
			logErr( e );
		}
		return false;
	}

	public boolean insertOrUpdate( ITableRow row, boolean isShowLog )
	{
		if( row == null )
		{
			return false;
		}
		try
		{
			// The row's class is instantiated afresh only to read table metadata; the bound values
			// still come from this row.
			String sql = generalSqlFormat( SQL_INSERT_OR_UPDATE, row.getClass(), null );
			if( isShowLog )
			{
				logMsg( String.format( "当前线程id:%d\n执行插入或更新:\n%s", Thread.currentThread().getId(), sql ) );
			}
			return mDatabase.execute( sql, row.getColumnValues() );
		}
		catch( Exception e )
		{
			logErr( e );
		}
		return false;
	}

	public <T extends ITableRow> int isExist( T row, boolean isShowLog )
	{
		return isExist( row, null, isShowLog );
	}

	public Cursor query( String sql, String[] selectionArgs )
	{
		return query( sql, selectionArgs, isShowLog );
	}

	public boolean update( ITableRow row, boolean isShowLog )
	{
		if( row == null )
		{
			return false;
		}
		try
		{
			String tableName = row.getTableName();
			Column[] columns = row.getColumns();
			StringBuilder sets = new StringBuilder();
			List<Object> values = new ArrayList<Object>();
			// Primary-key columns are left out of SET, so bindArgs holds only the non-key values,
			// in column order.
			for( Column column : columns )
			{
				if( column.isPrimaryKey() )
				{
					continue;
				}
				if( sets.length() > 0 )
				{
					sets.append( "," );
				}
				sets.append( String.format( "%s=?", column.getColumnName() ) );
				values.add( convertObjectToDBObject( column.getValue() ) );
			}
			// With no primary key, getPrimaryKeyCondition returns null and this call throws; the
			// catch then logs the error and the method returns false.
			String sql = String.format( "UPDATE %s SET %s WHERE %s", tableName, sets.toString(), getPrimaryKeyCondition( row ).getConditionString() );
			Object[] bindArgs = values.toArray();
			if( isShowLog )
			{
				logMsg( String.format( "当前线程id:%d\n执行更新:\n%s", Thread.currentThread().getId(), sql ) );
			}
			return mDatabase.execute( sql, bindArgs );
		}
		catch( Exception e )
		{
			logErr( e );
		}
		return false;
	}

	public boolean delete( Class<? extends ITable> clazz, Condition condition )
	{
		return delete( clazz, condition, isShowLog );
	}

	public <T extends ITableRow> int isExist( T row, List<T> list )
	{
		return isExist( row, list, isShowLog );
	}

	/**
	 * Logs the SQL and its arguments, then passes both unchanged to the IDatabase query.
	 */
	public Cursor query( String sql, String[] selectionArgs, boolean isShowLog )
	{
		if( isShowLog )
		{
			logMsg( String.format( "当前线程id:%d\n执行查询:\n%s\n参数:\n%s", Thread.currentThread().getId(), sql, Arrays.toString( selectionArgs ) ) );
		}
		return mDatabase.query( sql, selectionArgs );
	}

	public boolean delete( Class<? extends ITable> clazz, Condition condition, boolean isShowLog )
	{
		if( clazz == null )
		{
			return false;
		}
		try
		{
			ITable table = clazz.newInstance();
			String sql;
			if( condition == null )
			{
				sql = String.format( "DELETE FROM %S", table.getTableName() );
			}
			else
			{
				sql = String.format( "DELETE FROM %S WHERE %s", table.getTableName(), condition.getConditionString() );
			}
			if( isShowLog )
			{
				logMsg( String.format( "当前线程id:%d\n执行删除:\n%s", Thread.currentThread().getId(), sql ) );
			}
			return mDatabase.execute( sql );
		}
		catch( Exception e )
		{
			logErr( e );
		}
		return false;
	}

	/**
	 * Counts rows matching this row's primary key and copies them into list when one is given.
	 * Without a primary key the condition is null, so every row of the table is counted.
	 */
	public <T extends ITableRow> int isExist( T row, List<T> list, boolean isShowLog )
	{
		if( row == null )
		{
			return 0;
		}
		List result = query( row.getClass(), getPrimaryKeyCondition( row ), isShowLog );
		// 将查询到的记录带回给调用者
		if( result != null && list != null )
		{
			list.addAll( result );
		}
		// query returns null for zero rows, so null is counted as 0 here.
		return result != null ? result.size() : 0;
	}

	public <T extends ITableRow> List<T> query( Class<T> clazz, Condition condition )
	{
		return query( clazz, condition, isShowLog );
	}

	/**
	 * Writes all rows in one transaction with a single REPLACE statement whose column list comes
	 * from rows[0], so every row must share that table and column order. Returns true once
	 * executeTransaction returns, since that call reports no result.
	 */
	public boolean insertOrUpdate( ITableRow[] rows )
	{
		if( rows == null || rows.length == 0 )
		{
			return false;
		}
		try
		{
			ITableRow row = rows[0];
			String tableName = row.getTableName();
			Column[] columns = row.getColumns();
			StringBuilder names = new StringBuilder();
			StringBuilder values = new StringBuilder();
			for( int i = 0; i < columns.length; i++ )
			{
				if( i > 0 )
				{
					names.append( "," );
					values.append( "," );
				}
				names.append( columns[i].getColumnName() );
				values.append( "?" );
			}
			String sql = String.format( "REPLACE INTO %s(%s) VALUES(%s)", tableName, names.toString(), values.toString() );
			List<Object[]> dataList = new ArrayList<Object[]>();
			for( ITableRow r : rows )
			{
				dataList.add( r.getColumnValues() );
			}
			// Each row adds its own getColumnValues() array as one set of bind arguments.
			mDatabase.executeTransaction( sql, dataList );
			return true;
		}
		catch( Exception e )
		{
			logErr( e );
		}
		return false;
	}

	/**
	 * Builds SELECT * and fills one fresh instance per cursor row via setFromCursor. Returns null,
	 * never an empty list, when the query yields no rows or fails.
	 */
	public <T extends ITableRow> List<T> query( Class<T> clazz, Condition condition, boolean isShowLog )
	{
		try
		{
			T row = clazz.newInstance();
			String sql;
			if( condition == null )
			{
				sql = String.format( "SELECT * FROM %s", row.getTableName() );
			}
			else
			{
				sql = String.format( "SELECT * FROM %s WHERE %s", row.getTableName(), condition.getConditionString() );
			}
			if( isShowLog )
			{
				logMsg( String.format( "当前线程id:%d\n执行查询:\n%s", Thread.currentThread().getId(), sql ) );
			}
			Cursor c = mDatabase.query( sql );
			if( c == null )
			{
				return null;
			}
			// An empty cursor is closed here because the try/finally below wraps only the loop.
			if( c.getCount() == 0 )
			{
				c.close();
				return null;
			}
			List<T> list = new ArrayList<T>();
			try
			{
				// Calling moveToFirst before the do-while is sound because the count check above
				// guarantees at least one row.
				c.moveToFirst();
				do
				{
					row = clazz.newInstance();
					row.setFromCursor( c );
					list.add( row );
				}
				while( c.moveToNext() );
			}
			finally
			{
				c.close();
			}
			return list;
		}
		catch( Exception e )
		{
			logErr( e );
		}
		return null;
	}

	public int isExist( Class<? extends ITableRow> clazz, Condition condition )
	{
		return isExist( clazz, condition, isShowLog );
	}

	/**
	 * Counts by running the full query, so every matching row is built into an object just to be
	 * counted.
	 */
	public int isExist( Class<? extends ITableRow> clazz, Condition condition, boolean isShowLog )
	{
		if( clazz == null )
		{
			return 0;
		}
		List result = query( clazz, condition, isShowLog );
		return result != null ? result.size() : 0;
	}

	public boolean insert( ITableRow[] rows )
	{
		if( rows == null || rows.length == 0 )
		{
			return false;
		}
		try
		{
			ITableRow row = rows[0];
			String tableName = row.getTableName();
			Column[] columns = row.getColumns();
			StringBuilder names = new StringBuilder();
			StringBuilder values = new StringBuilder();
			for( int i = 0; i < columns.length; i++ )
			{
				if( i > 0 )
				{
					names.append( "," );
					values.append( "," );
				}
				names.append( columns[i].getColumnName() );
				values.append( "?" );
			}
			String sql = String.format( "INSERT INTO %s(%s) VALUES(%s)", tableName, names.toString(), values.toString() );
			List<Object[]> dataList = new ArrayList<Object[]>();
			for( ITableRow r : rows )
			{
				dataList.add( r.getColumnValues() );
			}
			mDatabase.executeTransaction( sql, dataList );
			return true;
		}
		catch( Exception e )
		{
			logErr( e );
		}
		return false;
	}

	/**
	 * Runs one UPDATE per row in a single transaction, with the SQL text built from the first row
	 * only. For columns id (key), name and age it reads UPDATE t SET name=?,age=? WHERE id=?, and
	 * each row's arguments are [name, age, id].
	 */
	public boolean update( ITableRow[] rows )
	{
		if( rows == null || rows.length == 0 )
		{
			return false;
		}
		try
		{
			String sql = null;
			List<Object[]> dataList = new ArrayList<Object[]>();
			for( ITableRow row : rows )
			{
				Column[] columns = row.getColumns();
				if( sql == null )
				{
					String tableName = row.getTableName();
					StringBuilder sets = new StringBuilder();
					StringBuilder wheres = new StringBuilder();
					for( Column column : columns )
					{
						if( column.isPrimaryKey() )
						{
							if( wheres.length() > 0 )
							{
								wheres.append( " AND " );
							}
							wheres.append( column.getColumnName() );
							wheres.append( "=?" );
						}
						else
						{
							if( sets.length() > 0 )
							{
								sets.append( "," );
							}
							sets.append( column.getColumnName() );
							sets.append( "=?" );
						}
					}
					sql = String.format( "UPDATE %s SET %s WHERE %s", tableName, sets, wheres );
				}
				// 绑定参数顺序：先非主键列，后主键列
				List<Object> values = new ArrayList<Object>();
				List<Object> primaryKeyValues = new ArrayList<Object>();
				for( Column column : columns )
				{
					if( column.isPrimaryKey() )
					{
						primaryKeyValues.add( column.getValue() );
					}
					else
					{
						values.add( convertObjectToDBObject( column.getValue() ) );
					}
				}
				values.addAll( primaryKeyValues );
				dataList.add( values.toArray() );
			}
			mDatabase.executeTransaction( sql, dataList );
			return true;
		}
		catch( Exception e )
		{
			logErr( e );
		}
		return false;
	}

	public boolean update( Class<? extends ITable> clazz, NameValueColumn[] columns, Condition condition )
	{
		return update( clazz, columns, condition, isShowLog );
	}

	/**
	 * Updates only the named columns, each value bound through convertObjectToDBObject; a null
	 * condition updates every row. Returns false at once for a null class or a null or empty
	 * column array.
	 */
	public boolean update( Class<? extends ITable> clazz, NameValueColumn[] columns, Condition condition, boolean isShowLog )
	{
		if( clazz == null || columns == null || columns.length == 0 )
		{
			return false;
		}
		try
		{
			ITable table = clazz.newInstance();
			String tableName = table.getTableName();
			StringBuilder sets = new StringBuilder();
			Object[] args = new Object[columns.length];
			for( int i = 0; i < columns.length; i++ )
			{
				if( i > 0 )
				{
					sets.append( "," );
				}
				NameValueColumn column = columns[i];
				sets.append( String.format( "%s=?", column.getName() ) );
				args[i] = convertObjectToDBObject( column.getValue() );
			}
			String strCondition = "";
			if( condition != null )
			{
				strCondition = String.format( " WHERE %s", condition.getConditionString() );
			}
			String sql = String.format( "UPDATE %s SET %s%s", tableName, sets.toString(), strCondition );
			if( isShowLog )
			{
				logMsg( String.format( "当前线程id:%d\n执行更新:\n%s", Thread.currentThread().getId(), sql ) );
			}
			return mDatabase.execute( sql, args );
		}
		catch( Exception e )
		{
			// Errors here go to the Android log under the tag test instead of through logErr.
			Log.e( "test", String.format( "update error, error msg is \n%s", e.getMessage() ) );
		}
		return false;
	}
}
