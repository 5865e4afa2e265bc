/*
 * Groups a module string with lists of entityIds and weaOaIds, plus otherParamStrList when the
 * four-argument constructor is used.
 */
package com.zalmevel.app.businesskit.module.message.model;

import java.util.List;

public class ModuleEntityIds {
    public String module;
    public List<String> entityIds;
    public List<String> weaOaIds;
    public List<String> otherParamStrList;

    /**
     * otherParamStrList stays null with this constructor.
     */
    public ModuleEntityIds(String module, List<String> entityIds, List<String> weaOaIds) {
        this.module = module;
        this.entityIds = entityIds;
        this.weaOaIds = weaOaIds;
    }

    public ModuleEntityIds(String module, List<String> entityIds, List<String> otherParamStrList, List<String> weaOaIds) {
        this.module = module;
        this.entityIds = entityIds;
        this.otherParamStrList = otherParamStrList;
        this.weaOaIds = weaOaIds;
    }

    @Override
    public String toString() {
        // Prints only the module and entityIds. For example, module "chat" with ids [a, b] gives
        // {chat[a, b]}, and a null list prints as [].
        return "{" + module + (entityIds != null ? entityIds.toString() : "[]") + '}';
    }
}
