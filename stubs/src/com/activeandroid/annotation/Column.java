// Stand-in for ActiveAndroid's @Column: maps a Model field to a column, with its constraints.
package com.activeandroid.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Column {
	enum ConflictAction { ROLLBACK, ABORT, FAIL, IGNORE, REPLACE }

	String name() default "";

	boolean notNull() default false;

	boolean unique() default false;

	ConflictAction onUniqueConflict() default ConflictAction.FAIL;

	/** Columns sharing a group name form one UNIQUE constraint; onUniqueConflicts[i] is group i's action. */
	String[] uniqueGroups() default {};

	ConflictAction[] onUniqueConflicts() default {};
}
