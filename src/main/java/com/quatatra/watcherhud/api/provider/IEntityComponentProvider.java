/*
 * Specializes the component provider contract to EntityAccessor without adding any members.
 */
package com.quatatra.watcherhud.api.provider;

import com.quatatra.watcherhud.api.accessor.EntityAccessor;

public interface IEntityComponentProvider extends IComponentProvider<EntityAccessor> {

}
