package unnamed;

/**
 * Decides, class by class, what access is granted.
 */
public interface ClassAccessPolicy {
	/**
	 * Return value of the {@code ClassAccessPolicy}.
	 */
	enum Decision {
		ALLOW,
		INDECISIVE,
		BLOCK_INACCESSIBLE,
		BLOCK_ALL,
	}

	/**
	 * Returns the decision for the given class.
	 *
	 * @param c the class to check
	 * @return the access policy decision
	 */
	Decision checkAccess(Class<?> c);
}
