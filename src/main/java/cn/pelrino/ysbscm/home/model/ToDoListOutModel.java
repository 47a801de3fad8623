/*
 * Wraps the to-do list, where each entry holds a source type and source id.
 */
package cn.pelrino.ysbscm.home.model;

import com.eltetor.core.BaseModel;

import java.util.List;

public class ToDoListOutModel extends BaseModel {
    public List<TodoModel> toDoList;

    public class TodoModel extends BaseModel{
        public int fromType, fromId;
    }
}
