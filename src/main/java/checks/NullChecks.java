package checks;

import kotlin.jvm.internal.Intrinsics;

/**
 * Null and initialisation checks of the Kotlin-built classes, under the names those classes call;
 * each one is Kotlin's own check (kotlin.jvm.internal.Intrinsics).
 */
public final class NullChecks {

	private NullChecks() {
	}

	public static boolean areEqual(Object first, Object second) {
		return Intrinsics.areEqual(first, second);
	}

	public static void checkNotNull(Object value) {
		Intrinsics.checkNotNull(value);
	}

	public static void checkNotNull(Object value, String message) {
		Intrinsics.checkNotNull(value, message);
	}

	public static void checkNotNullExpressionValue(Object value, String expression) {
		Intrinsics.checkNotNullExpressionValue(value, expression);
	}

	public static void checkNotNullParameter(Object value, String paramName) {
		Intrinsics.checkNotNullParameter(value, paramName);
	}

	/** Throws kotlin.UninitializedPropertyAccessException for the property. */
	public static void throwUninitialized(String propertyName) {
		Intrinsics.throwUninitializedPropertyAccessException(propertyName);
	}
}
