// Part of the backend stand-in: checks that every operation document of the app validates
// against the stand-in's schema, which keeps the schema complete.
package org.lanralor.lending.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import graphql.ExecutionInput;
import graphql.ParseAndValidate;
import graphql.ParseAndValidateResult;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;
import org.junit.Test;

public class SchemaTest {
    static final Path QUERIES = Path.of("../../src/main/java/org/lanralor/lending/network/queries");

    @Test
    public void everyOperationDocumentValidates() throws IOException {
        Schema schema = new Schema(LendingState.load(), "http://127.0.0.1/img");
        List<Path> files;
        try (Stream<Path> list = Files.list(QUERIES)) {
            files = list.filter(p -> p.toString().endsWith(".kt")).sorted().toList();
        }
        List<String> problems = new ArrayList<>();
        for (Path file : files) {
            String document = operationDocument(Files.readString(file, StandardCharsets.UTF_8));
            ParseAndValidateResult result = ParseAndValidate.parseAndValidate(
                    schema.graphQLSchema(), ExecutionInput.newExecutionInput(document).build());
            if (result.isFailure()) {
                problems.add(file.getFileName() + ": " + result.getErrors());
            }
        }
        assertEquals(41, files.size());
        assertTrue(String.join("\n", problems), problems.isEmpty());
    }

    /**
     * Reads the OPERATION_DOCUMENT constant of a Kotlin source: one or more string literals
     * joined by "+", plain ("...", with \$, \" and ${'$'} escapes) or raw ("""...""").
     */
    static String operationDocument(String source) {
        int i = source.indexOf("=", source.indexOf("val OPERATION_DOCUMENT: String")) + 1;
        StringBuilder out = new StringBuilder();
        while (true) {
            while (Character.isWhitespace(source.charAt(i))) i++;
            if (source.startsWith("\"\"\"", i)) {
                int end = source.indexOf("\"\"\"", i + 3);
                String raw = source.substring(i + 3, end).replace("${'$'}", "$");
                i = end + 3;
                if (source.startsWith(".trimIndent()", i)) {
                    i += ".trimIndent()".length();
                    raw = raw.strip();
                }
                out.append(raw);
            } else if (source.charAt(i) == '"') {
                i++;
                while (source.charAt(i) != '"') {
                    if (source.startsWith("${'$'}", i)) {
                        out.append('$');
                        i += 6;
                    } else if (source.charAt(i) == '\\') {
                        out.append(source.charAt(i + 1));
                        i += 2;
                    } else {
                        out.append(source.charAt(i++));
                    }
                }
                i++;
            } else {
                throw new IllegalStateException("no string literal at " + i);
            }
            int next = i;
            while (Character.isWhitespace(source.charAt(next))) next++;
            if (source.charAt(next) != '+') return out.toString();
            i = next + 1;
        }
    }
}
