/*
 * A tagged value holder: each constructor sets type and the one matching field, and isNonZero and
 * the to* conversions read whichever field type names, to give a truth value or a number.
 */
package app.model;

public class DynamicValue {
	/**
	 * Decides which field is live; the other fields keep Java defaults and are ignored, so if type
	 * or a value field is reassigned directly, the two must be kept in step.
	 */
	public ValueType type;
	// primitive types
	public int intValue;
	public long longValue;
	public float floatValue;
	public double doubleValue;
	public boolean booleanValue;
	// reference types
	public String stringValue;
	public Object objectValue;
	/**
	 * Delegates to the int constructor, so a default value is INTEGER 0: isNonZero is false and
	 * every conversion gives 0.
	 */
	public DynamicValue() {
		this(0);
	}

	public DynamicValue(int value) {
		type = ValueType.INTEGER;
		intValue = value;
	}

	public DynamicValue(float value) {
		type = ValueType.FLOAT;
		floatValue = value;
	}

	public DynamicValue(double value) {
		type = ValueType.DOUBLE;
		doubleValue = value;
	}

	public DynamicValue(long value) {
		type = ValueType.LONG;
		longValue = value;
	}

	public DynamicValue(boolean value) {
		type = ValueType.BOOLEAN;
		booleanValue = value;
	}

	public DynamicValue(String value) {
		type = ValueType.STRING;
		stringValue = value;
	}
	public DynamicValue(Object value) {
		type = ValueType.OBJECT;
		objectValue = value;
	}
	
	/**
	 * Numbers are tested by value, and since -0.0f != 0.0f is false, negative zero counts as zero;
	 * a String must be non-null and non-empty, an Object only non-null.
	 */
	public boolean isNonZero() 
	{
		switch (type) {
			case INTEGER:
				return intValue != 0;
			case FLOAT:
				return floatValue != 0.0f;
			case DOUBLE:
				return doubleValue != 0.0;
			case LONG:
				return longValue != 0L;
			case BOOLEAN:
				return booleanValue;
			case STRING:
				return stringValue != null && !stringValue.isEmpty();
			case OBJECT:
				return objectValue != null;
		}

		// Reached only for a ValueType constant the switch does not list.
		return false;
	}

	public float toFloat()
	{
		switch(type) {
			case INTEGER:
				return  (float)intValue;
			case FLOAT:
				return floatValue;
			case DOUBLE:
				return (float) doubleValue;
			case LONG:
				 return (float)longValue;
			case BOOLEAN:
				return booleanValue ? 1.0f : 0.0f;
			case STRING:
				// Text is not parsed; it gives 1 or 0 by the same test as isNonZero, so "42" gives
				// 1.0f and "" gives 0.0f.
				return stringValue == null || stringValue.isEmpty() ? 0.0f : 1.0f;
			case OBJECT:
				return objectValue == null ? 0.0f : 1.0f;
		}

		return 0.0f;
	}

	public int toInt()
	{
		switch(type) {
			case INTEGER:
				return intValue;
			case FLOAT:
				// The cast truncates toward zero: 2.7f gives 2 and -2.7f gives -2; NaN gives 0 and
				// out-of-range values clamp to Integer.MIN_VALUE or MAX_VALUE.
				return  (int)floatValue;
			case DOUBLE:
				return (int)doubleValue;
			case LONG:
				// Only the low 32 bits are kept, so 4294967297L becomes 1.
				return (int)longValue;
			case BOOLEAN:
				return booleanValue ? 1 : 0;
			case STRING:
				return stringValue == null || stringValue.isEmpty() ? 0 : 1;
			case OBJECT:
				return objectValue == null ? 0 : 1;
		}

		return 0;
	}

	public long toLong()
	{
		switch(type) {
			case INTEGER:
				return (long)intValue;
			case FLOAT:
				return  (long)floatValue;
			case DOUBLE:
				return (long)doubleValue;
			case LONG:
				return longValue;
			case BOOLEAN:
				return booleanValue ? 1 : 0;
			case STRING:
				return stringValue == null || stringValue.isEmpty() ? 0 : 1;
			case OBJECT:
				return objectValue == null ? 0 : 1;
		}

		return 0;
	}

	public enum ValueType {
		INTEGER,
		LONG,
		FLOAT,
		DOUBLE,
		BOOLEAN,
		STRING,
		OBJECT,
	}
}
