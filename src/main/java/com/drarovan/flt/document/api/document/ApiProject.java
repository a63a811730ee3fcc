package com.drarovan.flt.document.api.document;

import com.drarovan.dawproject.DawProject;
import com.drarovan.extension.api.project.Project;
import com.drarovan.extension.api.project.ProjectMetadata;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import unnamed.Project2;
import unnamed.ProjectDocument;

/** The program's project as extensions see it, and the reading of a .dawproject into a project. */
public class ApiProject implements Project {

	private final Project2 mProject;

	public ApiProject(final Project2 project) {
		mProject = project;
	}

	/** Makes the parts that importers put into this project. */
	public ApiFactory getFactory() {
		// Each call makes a new factory over the same project, so the root group and transport are
		// new wrappers every time.
		return new ApiFactory(mProject);
	}

	public com.drarovan.extension.api.project.track.TrackGroup getRootTrackGroup() {
		return getFactory().rootTrackGroup();
	}

	public com.drarovan.extension.api.project.Transport getTransport() {
		return getFactory().transport();
	}

	/** Ends the use of this view by an importer: every track gets a launcher slot for every scene. */
	public void dispose() {
		mProject.finishImport();
	}

	@Override
	public String getMetadataText(final ProjectMetadata field) {
		// Keys are the enum constants' names, the same keys that putMetadata writes.
		return mProject.metadata().get(field.name());
	}

	@Override
	public com.drarovan.dawproject.Project exportDawProject(final Map embeddedFiles) throws IOException {
		return new ApiDawProjectExporter(mProject, embeddedFiles).convert();
	}

	/** Reads a .dawproject file into a project; its embedded files are copied into the project's folder. */
	public static void importDawProject(final File file, final ProjectDocument target) throws IOException {
		final com.drarovan.dawproject.Project dawProject = DawProject.loadProject(file);
		final com.drarovan.dawproject.Metadata metadata = DawProject.loadMetadata(file);
		// An embedded file that cannot be streamed comes back as null instead of aborting the
		// import.
		final ApiDawProjectImporter importer = new ApiDawProjectImporter(target, dawProject, path -> {
			try {
				return DawProject.stream(file, (String) path);
			} catch (final IOException e) {
				return null;
			}
		});
		// Both phases run in this order, before any metadata is written.
		importer.convertPhase1();
		importer.convertPhase2();
		putMetadata(target, ProjectMetadata.TITLE, metadata.title);
		putMetadata(target, ProjectMetadata.ARTIST, metadata.artist);
		putMetadata(target, ProjectMetadata.ALBUM, metadata.album);
		putMetadata(target, ProjectMetadata.ORIGINAL_ARTIST, metadata.originalArtist);
		putMetadata(target, ProjectMetadata.WRITER, metadata.writer);
		putMetadata(target, ProjectMetadata.PRODUCER, metadata.producer);
		putMetadata(target, ProjectMetadata.YEAR, metadata.year);
		putMetadata(target, ProjectMetadata.GENRE, metadata.genre);
		putMetadata(target, ProjectMetadata.COPYRIGHT, metadata.copyright);
		putMetadata(target, ProjectMetadata.COMMENT, metadata.comment);
	}

	private static void putMetadata(final Project2 project, final ProjectMetadata field, final String text) {
		// Absent fields are skipped, so the target's existing entries for them stay.
		if (text != null) {
			project.metadata().put(field.name(), text);
		}
	}
}
