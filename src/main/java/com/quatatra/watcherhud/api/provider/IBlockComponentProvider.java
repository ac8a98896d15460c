/*
 * Specializes the component provider contract to BlockAccessor without adding any members.
 */
package com.quatatra.watcherhud.api.provider;

import com.quatatra.watcherhud.api.accessor.BlockAccessor;

public interface IBlockComponentProvider extends IComponentProvider<BlockAccessor> {

}
