// Stand-in for the Bukkit API: value types of persistent data (the primitive ones).
package org.bukkit.persistence;

/**
 * Only five primitive types are defined here, unlike Bukkit, which also has SHORT, FLOAT, BOOLEAN,
 * array and tag container types.
 */
public interface PersistentDataType<P, C> {
	PersistentDataType<Byte, Byte> BYTE = new PrimitivePersistentDataType<>(Byte.class);
	PersistentDataType<Integer, Integer> INTEGER = new PrimitivePersistentDataType<>(Integer.class);
	PersistentDataType<Long, Long> LONG = new PrimitivePersistentDataType<>(Long.class);
	PersistentDataType<Double, Double> DOUBLE = new PrimitivePersistentDataType<>(Double.class);
	PersistentDataType<String, String> STRING = new PrimitivePersistentDataType<>(String.class);

	Class<P> getPrimitiveType();

	P toPrimitive(C complex, PersistentDataAdapterContext context);

	C fromPrimitive(P primitive, PersistentDataAdapterContext context);

	class PrimitivePersistentDataType<P> implements PersistentDataType<P, P> {
		private final Class<P> type;

		PrimitivePersistentDataType(Class<P> type) {
			this.type = type;
		}

		public Class<P> getPrimitiveType() {
			return type;
		}

		public P toPrimitive(P complex, PersistentDataAdapterContext context) {
			return complex;
		}

		public P fromPrimitive(P primitive, PersistentDataAdapterContext context) {
			return primitive;
		}
	}
}
