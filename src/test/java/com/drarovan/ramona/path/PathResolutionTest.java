/*
 * Builds a small object model and resolves paths against it. Each object has three members: a list
 * "items", a reference "ref" with id 7, and a value "level". Paths are made of name, index, id and
 * collection steps. The constructor fills root's list with a fresh object and first, and points
 * first's reference at leaf. JUnit makes a new instance for each test by default, so each test
 * starts from that layout. One test walks the good paths and their text forms; the other builds
 * one wrong path per error type.
 */
package com.drarovan.ramona.path;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.drarovan.ramona.core.DeviceContext;
import com.drarovan.ramona.core.ModelList;
import com.drarovan.ramona.core.ModelReference;
import com.drarovan.ramona.core.ModelValue;

import org.junit.jupiter.api.Test;

import unnamed.ComponentSetting;
import unnamed.Environment;
import unnamed.ModelProperty;
import unnamed.ModelType;
import unnamed.TypeDescriptor;

/** Paths resolve against an object model, and each wrong path raises its error. */
class PathResolutionTest
{
	/** A property of the test model, held in a field of the object. */
	static final class Property implements ModelProperty
	{
		Property (final String name) { this.name = name; }
		
		@Override public String getName () { return name; }
		
		/**
		 * Every property reads the owner's target whatever its name, so "ref" points at target,
		 * which stays null until it is set.
		 */
		@Override public Object getValue (final DeviceContext object) { return ((Obj) object).target; }
		
		private final String name;
	}
	
	/** An object of the test model with a list "items" and a reference "ref". */
	static final class Obj extends DeviceContext
	{
		Obj ()
		{
			items = addMember(new ModelList(this, new Property("items")));
			// Only the reference gets an id, 7, so OneToOneIdPath finds it and id 8 finds nothing.
			addMember(7, new ModelReference(this, new Property("ref")));
			addMember(new ModelValue(this)
			{
				// This member is neither a list nor a reference, which the last check of the error
				// test uses to trigger ArrayAccessNotSupportedException.
				@Override public unnamed.ModelNode getNode () { return new Property("level"); }
				
				@Override public Environment getEnvironment () { return null; }
			});
		}
		
		final ModelList items;
		DeviceContext   target;
	}
	
	private final Obj root  = new Obj();
	private final Obj first = new Obj();
	private final Obj leaf  = new Obj();
	
	PathResolutionTest ()
	{
		// items#0 is a fresh object whose target stays null; items#1 is first, whose target is
		// leaf.
		root.items.add(new Obj());
		root.items.add(first);
		first.target = leaf;
	}
	
	@Test
	void resolvesMemberIndexAndNestedMember () throws Exception
	{
		final IndexedMemberPath item = new IndexedMemberPath(RootPath.get(), "items", 1);
		
		assertTrue(new MemberNamePath(RootPath.get(), "items").resolveNode(root) instanceof ModelList);
		assertSame(first, item.resolve(root));
		assertSame(leaf, new MemberNamePath(item, "ref").resolveNode(root));
		// The id step yields the reference member, whose context is the object that owns it,
		// first.
		assertSame(first, new OneToOneIdPath(item, 7).resolve(root).getContext());
		// Text forms: "/" before a member name, "#" before an index, "$" before an id.
		assertEquals("items#1/ref", new MemberNamePath(item, "ref").toString());
		assertEquals("items#1$7", new OneToOneIdPath(item, 7).toString());
		// The setting names the "items" member and the Obj type, so the collection path yields
		// root's list.
		assertSame(root.items.get(0), new CollectionPath(RootPath.get(), setting(Obj.class)).resolve(root).get(0));
	}
	
	private static ComponentSetting setting (final Class owner)
	{
		// The descriptor reports the model type of the given class; any class other than Obj makes
		// the collection lookup fail with PathLookupOnIncorrectTypeException.
		final TypeDescriptor type = () -> ModelType.of(owner);
		return new ComponentSetting("items", 1, type, null, null, "items", true, 0);
	}
	
	@Test
	void wrongPathsRaiseTheirErrors ()
	{
		final ModelPath items = new MemberNamePath(RootPath.get(), "items");
		// items#0 has a null target, so its "ref" resolves to null and any further step is a
		// lookup on null.
		final ModelPath nothing = new MemberNamePath(new IndexedMemberPath(RootPath.get(), "items", 0), "ref");
		
		assertThrows(MemberWithNameNotFoundException.class, () -> new MemberNamePath(RootPath.get(), "nope").resolveNode(root));
		assertThrows(MemberWithIdNotFoundException.class, () -> new OneToOneIdPath(RootPath.get(), 8).resolveNode(root));
		// The list holds two objects, so index 2 is past the end.
		assertThrows(PathIndexOutOfRangeException.class, () -> new IndexedMemberPath(RootPath.get(), "items", 2).resolve(root));
		// The step asks for "ref" on the list itself, and a list has no named members.
		assertThrows(MemberAccessOnNonObjectException.class, () -> new MemberNamePath(items, "ref").resolveNode(root));
		assertThrows(PathLookupOnNullObjectException.class, () -> new MemberNamePath(nothing, "items").resolveNode(root));
		// "items" is a list, not a one-to-one relationship.
		assertThrows(ExpectedOneToOneRelationshipException.class, () -> new OneToOneNamePath(RootPath.get(), "items").resolve(root));
		assertThrows(PathLookupOnIncorrectTypeException.class, () -> new CollectionPath(RootPath.get(), setting(String.class)).resolve(root));
		
		final ArrayAccessNotSupportedException e = assertThrows(ArrayAccessNotSupportedException.class,
			() -> new IndexedMemberPath(new IndexedMemberPath(RootPath.get(), "items", 1), "level", 0).resolve(root));
		// The message names the member and the owner's simple class name.
		assertEquals("Member 'level' of Obj is no list and cannot be indexed", e.getMessage());
	}
}
