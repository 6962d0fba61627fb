/*
 * Generic tree node holding a value, a parent link and a lazily created child list. Children are
 * attached through AddChild, which also sets the child's parent, so parent and child links stay
 * consistent when trees are built that way. The value-based add methods create new nodes of the
 * same concrete subclass by reflection. Queries treat a missing child list the same as an empty
 * one.
 */
package de.zenlatro.core.helper;

import de.zenlatro.config.local.LogHelper;

import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public abstract class AbstractNode<T> implements Serializable
{
	private static final long serialVersionUID = 1L;
	private AbstractNode<T> m_parent = null;
	/**
	 * Stays null until the first child is added; every reader checks for null.
	 */
	private LinkedList<AbstractNode<T>> m_children = null;
	private T m_value = null;

	public AbstractNode()
	{

	}

	public AbstractNode(T value)
	{
		m_parent = null;
		m_value = value;
	}

	/**
	 * Only records the parent; this node is not put into the parent's child list.
	 */
	public AbstractNode(T value, AbstractNode<T> parent)
	{
		SetParent(parent);
		m_value = value;

	}

	public AbstractNode(T value, AbstractNode<T> parent, List<AbstractNode<T>> child_list)
	{
		SetParent(parent);
		m_value = value;
		AddChildren(child_list);
	}

	public void AddChildren(Collection<AbstractNode<T>> child_list)
	{
		Iterator<AbstractNode<T>> node_it = child_list.iterator();
		while (node_it.hasNext())
		{
			AbstractNode<T> node = node_it.next();
			AddChild(node);
		}
	}

	public void AddChildrenValues(Collection<T> child_list)
	{
		Iterator<T> node_it = child_list.iterator();
		while (node_it.hasNext())
		{
			T node = node_it.next();
			AddChild(node);
		}
	}

	public void AddChildrenArray(T[] child_list)
	{
		for (int i = 0; i < child_list.length; i++)
		{
			T value =  child_list[i];
			AddChild(value);
		}
	}

	/**
	 * Null is ignored; adding also points the child's parent at this node.
	 */
	public void AddChild(AbstractNode<T> zenlatroNode)
	{
		if (zenlatroNode == null)
			return;
		if (m_children == null)
			m_children = new LinkedList<AbstractNode<T>>();
		m_children.add(zenlatroNode);
		zenlatroNode.SetParent(this);
	}

	/**
	 * Needs an accessible no-argument constructor in the concrete subclass; if creation fails, the
	 * error is logged and no child is added.
	 */
	public void AddChild(T childvalue)
	{
		try
		{
			// the child node is created with the no-arg constructor of the concrete subclass
			AbstractNode<T> new_node = (AbstractNode<T>) getClass().newInstance();
			new_node.SetValue(childvalue);
			AddChild(new_node);
		}
		catch (Exception e)
		{
			LogHelper.Error(e);
		}
	}

	public void RemoveChild(AbstractNode<T> zenlatroNode)
	{
		if (zenlatroNode == null)
			return;
		if ((m_children != null) && (m_children.contains(zenlatroNode)))
		{
			m_children.remove(zenlatroNode);
			zenlatroNode.SetParent(null);
		}
	}

	/**
	 * Without children a new empty list is returned, so adding to it changes nothing in the tree.
	 */
	public List<? extends AbstractNode<T>> GetChildren()
	{
		if (m_children != null)
			return m_children;
		else
			return new LinkedList<AbstractNode<T>>();
	}

	public List<T> GetChildrenValueList()
	{
		if (m_children != null)
		{
			List<T> children_list = new LinkedList<T>();
			Iterator<AbstractNode<T>> children_it = m_children.iterator();
			while (children_it.hasNext())
			{
				AbstractNode<T> children = children_it.next();
				children_list.add(children.GetValue());
			}
			return children_list;
		}
		else
			return new LinkedList<T>();
	}

	public int GetChildCount()
	{
		if (m_children != null)
			return m_children.size();
		return 0;
	}

	/**
	 * Counts all descendants recursively, not the node itself: a root with two children, one of
	 * which has three children, gives 2 + 3 = 5.
	 */
	public int GetTotelChildCount()
	{
		int total = 0;
		if (m_children != null)
		{
			total += m_children.size();
			Iterator<AbstractNode<T>> child_it = m_children.iterator();
			while (child_it.hasNext())
			{
				AbstractNode<T> child = child_it.next();
				total += child.GetTotelChildCount();

			}
		}
		return total;
	}

	public boolean IsLeaf()
	{
		return ((m_children == null) || (m_children.isEmpty()));
	}

	public boolean IsNode()
	{
		return ((m_children != null) && (!m_children.isEmpty()));
	}

	/**
	 * A node counts as root exactly when it has no parent.
	 */
	public boolean IsRoot()
	{
		return !IsParent();
	}


	public T GetValue()
	{
		return m_value;
	}

	public void SetValue(T value)
	{
		m_value = value;
	}

	public boolean IsValue()
	{
		return m_value != null;
	}


	private void SetParent(AbstractNode<T> parent)
	{
		m_parent = parent;
	}

	public AbstractNode<T> GetParent()
	{
		return m_parent;
	}

	public boolean IsParent()
	{
		return m_parent != null;
	}

	/**
	 * A null value shows as "[leer]"; value A with three children gives "A[3 children]".
	 */
	@Override
	public String toString()
	{
		String string = "[leer]";
		if (m_value != null)
			string = m_value.toString();
		if ((m_children != null) && (m_children.size() > 0))
			string += String.format("[%s children]", m_children.size());
		return string;
	}
}
